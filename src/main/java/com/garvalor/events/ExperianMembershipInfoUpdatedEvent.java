package com.garvalor.events;

/**
 * Posted after new credit-bureau membership info was stored. Carries no data.
 */
public class ExperianMembershipInfoUpdatedEvent {
    /**
     * Otto routes by class, so a fresh instance per post is enough.
     */
    public ExperianMembershipInfoUpdatedEvent() {
    }
}
