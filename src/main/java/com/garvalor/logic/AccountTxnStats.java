package com.garvalor.logic;

/**
 * Counts of one account's transaction lists (or of all accounts), as TxnStatsModel last counted
 * them.
 */
public class AccountTxnStats {
    /**
     * Every count starts at 0, so a count that was never set reads as empty. The setters take any
     * value without checks.
     */
    private long numInbox;
    private long numFollowup;
    private long numRecurringGroups;
    private long numPending;
    private long numImportant;

    public long getNumInbox() {
        return numInbox;
    }

    public void setNumInbox(long numInbox) {
        this.numInbox = numInbox;
    }

    public long getNumFollowup() {
        return numFollowup;
    }

    public void setNumFollowup(long numFollowup) {
        this.numFollowup = numFollowup;
    }

    public long getNumRecurringGroups() {
        return numRecurringGroups;
    }

    public void setNumRecurringGroups(long numRecurringGroups) {
        this.numRecurringGroups = numRecurringGroups;
    }

    public long getNumPending() {
        return numPending;
    }

    public void setNumPending(long numPending) {
        this.numPending = numPending;
    }

    public long getNumImportant() {
        return numImportant;
    }

    public void setNumImportant(long numImportant) {
        this.numImportant = numImportant;
    }
}
