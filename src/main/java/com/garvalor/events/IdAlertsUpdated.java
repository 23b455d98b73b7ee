package com.garvalor.events;

/**
 * Posted after the stored alerts were synced with the server. Carries no data.
 */
public class IdAlertsUpdated {
    /**
     * Otto routes by class, so a fresh instance per post is enough.
     */
    public IdAlertsUpdated() {
    }
}
