package com.garvalor.events;

import com.garvalor.services.SelectedAccountWithType;

/**
 * Posted after the active account selection was stored.
 */
public class ActiveAccountChangedEvent {
    private final SelectedAccountWithType selectedAccount;

    public ActiveAccountChangedEvent(SelectedAccountWithType selectedAccount) {
        this.selectedAccount = selectedAccount;
    }
}
