package com.garvalor.events;

/**
 * Posted when a fetch of the user's items (accounts) from the server starts. Carries no data.
 */
public class FetchingItemsEvent {
    /**
     * Otto routes by class, so a fresh instance per post is enough.
     */
    public FetchingItemsEvent() {
    }
}
