package com.garvalor.events.net;

import com.garvalor.db.model.YodleeAccount;

/**
 * Result of the server call that updates an account's bill due date.
 */
public class UpdateAccountDueDateServerResponseEvent {
    private final YodleeAccount account;
    private final boolean successful;

    public UpdateAccountDueDateServerResponseEvent(YodleeAccount account, boolean successful) {
        this.account = account;
        this.successful = successful;
    }
}
