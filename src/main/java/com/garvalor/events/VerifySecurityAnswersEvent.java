/*
 * Immutable event holding a username string; with no equals override, events compare by identity.
 */
package com.garvalor.events;

public class VerifySecurityAnswersEvent {                                   /** pure dto */
    private final String username;

    public VerifySecurityAnswersEvent(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
