/*
 * Groups transaction statuses into named buckets, each holding a fixed set filled from its
 * constructor arguments. getBucketFor and contains work by set membership, and toString gives the
 * bucket's display name.
 */
package com.garvalor.net.dto;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public enum TxnBucket {

    OK("OK", TransactionStatus.UNCHECKED, TransactionStatus.CHECKED),
    UNSURE("Unsure", TransactionStatus.UNRECOGNIZED, TransactionStatus.SUSPICIOUS),
    FLAGS("Flag", TransactionStatus.ALERT, TransactionStatus.SYSTEM_ALERT),
    /**
     * NOT_OK overlaps UNSURE and FLAGS, so one status can belong to more than one bucket.
     */
    NOT_OK("Unsure,Flag", TransactionStatus.UNRECOGNIZED, TransactionStatus.SUSPICIOUS,
            TransactionStatus.ALERT, TransactionStatus.SYSTEM_ALERT),
    /**
     * Declared with no statuses, so contains is false for every transaction.
     */
    NO_BUCKET("");

    public final Set<TransactionStatus> statuses = new HashSet<>();

    private final String prettyName;

    TxnBucket(String prettyName, TransactionStatus... statuses) {
        this.statuses.addAll(Arrays.asList(statuses));
        this.prettyName = prettyName;
    }

    public boolean contains(TransactionItemDto txn) {
        return statuses.contains(txn.getStatus());
    }

    public Set<TransactionStatus> getStatuses() {
        return statuses;
    }

    /**
     * Prints the pretty name, so NOT_OK prints "Unsure,Flag" and NO_BUCKET prints an empty string.
     */
    @Override
    public String toString() {
        return prettyName;
    }

    /**
     * Scans in declaration order and returns the first match: UNRECOGNIZED gives UNSURE, so NOT_OK
     * and NO_BUCKET are never returned, and a status in no set, null included, gives null.
     */
    public static TxnBucket getBucketFor(TransactionStatus status) {
        for (TxnBucket bucket : TxnBucket.values()) {
            if (bucket.getStatuses().contains(status)) {
                return bucket;
            }
        }
        return null;
    }

}
