package com.garvalor.events;

/**
 * Posted when the selected tab of a list screen changes. Carries no data.
 */
public class ListTabChangedEvent {
    /**
     * Only the type matters to subscribers. There are no fields.
     */
    public ListTabChangedEvent() {
    }
}
