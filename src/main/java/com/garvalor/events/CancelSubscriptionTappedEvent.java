package com.garvalor.events;

/**
 * Posted when the user taps cancel subscription in the subscription overflow menu. Carries no data.
 */
public class CancelSubscriptionTappedEvent {
    /**
     * Otto routes by class, so a fresh instance per post is enough.
     */
    public CancelSubscriptionTappedEvent() {
    }
}
