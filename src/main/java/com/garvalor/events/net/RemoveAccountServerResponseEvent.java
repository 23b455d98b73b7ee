package com.garvalor.events.net;

import com.garvalor.db.model.YodleeAccount;

/**
 * Result of the server call that removes an account.
 */
public class RemoveAccountServerResponseEvent {
    private final YodleeAccount account;
    private final boolean successful;

    /**
     * The account is carried whether or not the call succeeded, so a subscriber can tell which
     * removal failed.
     */
    public RemoveAccountServerResponseEvent(YodleeAccount account, boolean successful) {
        this.account = account;
        this.successful = successful;
    }

    public YodleeAccount getAccount() {
        return account;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
