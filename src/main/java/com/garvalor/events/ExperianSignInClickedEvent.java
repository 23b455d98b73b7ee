package com.garvalor.events;

/**
 * Posted when the user chooses to sign in with a credit-bureau account. Carries no data.
 */
public class ExperianSignInClickedEvent {
    /**
     * Only the type matters to subscribers. There are no fields.
     */
    public ExperianSignInClickedEvent() {
    }
}
