package com.garvalor.events;

/**
 * Posted when the user marked an identity alert as checked. Carries no data.
 */
public class IdAlertCheckedEvent {
    /**
     * Otto routes by class, so a fresh instance per post is enough.
     */
    public IdAlertCheckedEvent() {
    }
}
