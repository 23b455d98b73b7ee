package com.garvalor.events;

/**
 * Posted when the user cancels after an identity alert action failed. Carries no data.
 */
public class IdAlertFailedPressedCancelEvent {
    /**
     * Only the type matters to subscribers. There are no fields.
     */
    public IdAlertFailedPressedCancelEvent() {
    }
}
