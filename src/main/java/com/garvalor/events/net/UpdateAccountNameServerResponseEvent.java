package com.garvalor.events.net;

import com.garvalor.db.model.YodleeAccount;

/**
 * Posted after an account was renamed on the server and stored locally.
 */
public class UpdateAccountNameServerResponseEvent {
    private final YodleeAccount account;

    public UpdateAccountNameServerResponseEvent(YodleeAccount account) {
        this.account = account;
    }
}
