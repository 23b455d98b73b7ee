package com.garvalor.events;

/**
 * Posted when the user chooses to sign in with Google+. Carries no data.
 */
public class GooglePlusSignInClickedEvent {
    /**
     * Otto routes by class, so a fresh instance per post is enough.
     */
    public GooglePlusSignInClickedEvent() {
    }
}
