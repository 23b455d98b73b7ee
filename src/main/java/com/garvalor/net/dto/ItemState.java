package com.garvalor.net.dto;

/**
 * State of an item (a provider login with its accounts) on the server: being connected or refreshed,
 * ready, or failed in one of several ways.
 */
public enum ItemState {
    REFRESH_IN_PROGRESS,
    PROCESSING_TRANSACTIONS,
    READY,
    INVALID_CREDENTIALS,
    MFA_INVALID_CREDENTIALS,
    ACCOUNT_LOCKED,
    /**
     * ACCOUNT_LOCKED and TEMPORARY_FAILURE pass none of the three checks below.
     */
    TEMPORARY_FAILURE;

    /**
     * The item is connected and its accounts can be used.
     */
    public boolean isReady() {
        return this == READY;
    }

    /**
     * The server is still working on the item, so its state will change.
     */
    public boolean isInProgress() {
        // A new working state must be added here, or it counts as not in progress.
        return this == REFRESH_IN_PROGRESS || this == PROCESSING_TRANSACTIONS;
    }

    /**
     * The provider refused the stored credentials or MFA answers, so the user must enter them again.
     */
    public boolean requiresReauthorization() {
        return this == INVALID_CREDENTIALS || this == MFA_INVALID_CREDENTIALS;
    }
}
