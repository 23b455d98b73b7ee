package com.garvalor.events;

/**
 * Posted when the dashboard's Boidem panel is opened. Carries no data.
 */
public class BoidemOpenEvent {
    /**
     * Otto routes by class, so a fresh instance per post is enough.
     */
    public BoidemOpenEvent() {
    }
}
