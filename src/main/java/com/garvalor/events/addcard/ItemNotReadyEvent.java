package com.garvalor.events.addcard;

import com.garvalor.activity.AddCardActivity;
import com.garvalor.net.dto.ItemState;
import com.garvalor.net.dto.YodleeItemDto;

/**
 * Funnel step: connecting the item ended in a state other than ready.
 */
public class ItemNotReadyEvent extends AddCardStateEvent {
    /**
     * Both fields are serialized with the step, so each type must stay Serializable.
     */
    private final YodleeItemDto item;
    private final ItemState itemState;

    public ItemNotReadyEvent(YodleeItemDto item, ItemState itemState) {
        this.item = item;
        this.itemState = itemState;
    }

    public YodleeItemDto getItem() {
        return item;
    }

    public ItemState getItemState() {
        return itemState;
    }

    /**
     * The error as tracked: the name of the state the item ended in.
     */
    public String getError() {
        // This never throws. A null state gives the string "null".
        return String.valueOf(itemState);
    }

    @Override
    public void restoreState(AddCardActivity activity) {
        activity.restoreStateFrom(this);
    }
}
