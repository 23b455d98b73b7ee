package com.garvalor.events;

/**
 * Posted when the Boidem panel has been scrolled into full view. Carries no data.
 */
public class BoidemFullySeenEvent {
    /**
     * Only the type matters to subscribers. There are no fields.
     */
    public BoidemFullySeenEvent() {
    }
}
