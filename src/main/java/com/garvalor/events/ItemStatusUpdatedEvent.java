package com.garvalor.events;

import com.garvalor.net.dto.ItemState;
import com.garvalor.net.dto.YodleeItemDto;

/**
 * Posted for each polled status of an item that is still being connected.
 */
public class ItemStatusUpdatedEvent {
    private final ItemState status;
    private final YodleeItemDto item;

    /**
     * This is posted once per poll, so the same state can arrive several times in a row.
     */
    public ItemStatusUpdatedEvent(ItemState status, YodleeItemDto item) {
        this.status = status;
        this.item = item;
    }

    public ItemState getStatus() {
        return status;
    }
}
