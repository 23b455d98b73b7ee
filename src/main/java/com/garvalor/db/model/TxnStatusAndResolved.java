/*
 * Pairs a transaction status with a resolved flag; the constructor leaves resolved false.
 */
package com.garvalor.db.model;

import com.garvalor.net.dto.TransactionStatus;

public class TxnStatusAndResolved {
    private TransactionStatus status;
    private boolean resolved;

    public TxnStatusAndResolved(TransactionStatus status) {
        this.status = status;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    public boolean isResolved() {
        return resolved;
    }

    /**
     * Builds the ALERT status with resolved set to true.
     */
    public static TxnStatusAndResolved resolved() {
        TxnStatusAndResolved statusAndResolved = new TxnStatusAndResolved(TransactionStatus.ALERT);
        statusAndResolved.resolved = true;
        return statusAndResolved;
    }
}
