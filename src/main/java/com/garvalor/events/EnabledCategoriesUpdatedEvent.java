package com.garvalor.events;

/**
 * Posted after the set of enabled categories was stored. Carries no data.
 */
public class EnabledCategoriesUpdatedEvent {
    /**
     * Otto routes by class, so a fresh instance per post is enough.
     */
    public EnabledCategoriesUpdatedEvent() {
    }
}
