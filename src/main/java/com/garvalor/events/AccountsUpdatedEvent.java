package com.garvalor.events;

/**
 * Posted after the stored accounts were replaced by the ones fetched from the server. Carries no data.
 */
public class AccountsUpdatedEvent {
    /**
     * Otto routes by class, so each post can use a fresh instance.
     */
    public AccountsUpdatedEvent() {
    }
}
