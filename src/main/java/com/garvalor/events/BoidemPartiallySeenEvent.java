package com.garvalor.events;

/**
 * Posted when the Boidem panel is only partly in view. Carries no data.
 */
public class BoidemPartiallySeenEvent {
    /**
     * Only the type matters to subscribers. There are no fields.
     */
    public BoidemPartiallySeenEvent() {
    }
}
