package com.garvalor.events;

/**
 * Posted when the dashboard's Boidem panel is closed. Carries no data.
 */
public class BoidemCloseEvent {
    /**
     * Otto routes by class, so a fresh instance per post is enough.
     */
    public BoidemCloseEvent() {
    }
}
