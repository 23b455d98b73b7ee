/*
 * Carries one transaction fetch result: the transactions, recurring groups mapped to transaction
 * ids, the last sync time and the ids of deleted transactions. Getters and setters return and
 * store the same references, with no copying or checks.
 */
package com.garvalor.net;

import com.garvalor.db.model.RecurringTxnGroup;
import com.garvalor.db.model.Transaction;

import java.util.List;
import java.util.Map;

/**
 * Encapsulates info returned when fetching txns.
 */
public class FetchTxnsResponse {
    /**
     * List of txns for user
     */
    private List<Transaction> txns;
    /**
     * Maps duplicate txns group to a list of corresponding txn ids.
     */
    private Map<RecurringTxnGroup, java.util.List<Long>> txnGroupToTxnIds;

    /**
     * Epoch timestamp of last sync.
     */
    private long lastSyncedAt;

    /**
     * List of ids of deleted txns.
     */
    private java.util.List<Long> deletedTxnIds;

    /**
     * All four values are stored as given, including nulls.
     */
    public FetchTxnsResponse(List<Transaction> txns,
                             Map<RecurringTxnGroup, java.util.List<Long>> txnGroupToTxnIds,
                             long lastSyncedAt,
                             java.util.List<Long> deletedTxnIds) {
        this.txns = txns;
        this.txnGroupToTxnIds = txnGroupToTxnIds;
        this.lastSyncedAt = lastSyncedAt;
        this.deletedTxnIds = deletedTxnIds;
    }

    /**
     * Leaves every reference null and lastSyncedAt at 0, so readers of an instance built this way
     * see null collections until the setters fill them.
     */
    public FetchTxnsResponse() {
    }

    public List<Transaction> getTxns() {
        return txns;
    }

    public void setTxns(List<Transaction> txns) {
        this.txns = txns;
    }

    public Map<RecurringTxnGroup, java.util.List<Long>> getTxnGroupToTxnIds() {
        return txnGroupToTxnIds;
    }

    public void setTxnGroupToTxnIds(Map<RecurringTxnGroup, java.util.List<Long>> txnGroupToTxnIds) {
        this.txnGroupToTxnIds = txnGroupToTxnIds;
    }

    /**
     * Returns 0 when neither the full constructor nor the setter has stored a value.
     */
    public long getLastSyncedAt() {
        return lastSyncedAt;
    }

    public void setLastSyncedAt(long lastSyncedAt) {
        this.lastSyncedAt = lastSyncedAt;
    }

    public java.util.List<Long> getDeletedTxnIds() {
        return deletedTxnIds;
    }

    public void setDeletedTxnIds(java.util.List<Long> deletedTxnIds) {
        this.deletedTxnIds = deletedTxnIds;
    }
}
