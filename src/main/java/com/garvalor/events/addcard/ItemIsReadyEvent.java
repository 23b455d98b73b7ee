package com.garvalor.events.addcard;

import com.garvalor.activity.AddCardActivity;
import com.garvalor.net.dto.YodleeItemDto;

/**
 * Funnel step: the item is connected and its cards can be picked.
 */
public class ItemIsReadyEvent extends AddCardStateEvent {
    /**
     * The item is serialized with the step, so YodleeItemDto must stay Serializable or saving
     * fails at runtime.
     */
    private final YodleeItemDto item;

    public ItemIsReadyEvent(YodleeItemDto item) {
        this.item = item;
    }

    public YodleeItemDto getItem() {
        return item;
    }

    @Override
    public void restoreState(AddCardActivity activity) {
        activity.restoreStateFrom(this);
    }
}
