package com.garvalor.events.addcard;

import com.garvalor.activity.AddCardActivity;

/**
 * Funnel step: the item was added on the server and is being connected.
 */
public class ItemAddedEvent extends AddCardStateEvent {
    /**
     * Every field must be Serializable, because the activity saves this step and puts it in
     * intents. Long and String qualify.
     */
    private final Long itemId;
    private final String providerName;

    public ItemAddedEvent(Long itemId, String providerName) {
        this.itemId = itemId;
        this.providerName = providerName;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getProviderName() {
        return providerName;
    }

    @Override
    public void restoreState(AddCardActivity activity) {
        activity.restoreStateFrom(this);
    }
}
