package com.garvalor.events.addcard;

/**
 * Posted when the user picked the card (account) to add.
 */
public class AccountPickedEvent {
    private final Long accountId;

    /**
     * The boxed id is passed on as given, null included.
     */
    public AccountPickedEvent(Long accountId) {
        this.accountId = accountId;
    }

    public Long getAccountId() {
        return accountId;
    }
}
