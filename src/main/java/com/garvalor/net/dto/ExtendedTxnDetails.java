package com.garvalor.net.dto;

/**
 * Details of a transaction that are fetched on demand.
 */
public class ExtendedTxnDetails {
    /**
     * txnId ties these details to the transaction they were fetched for.
     */
    private Long txnId;
    private TxnScoreMetrics metrics;

    public Long getTxnId() {
        return txnId;
    }

    public TxnScoreMetrics getMetrics() {
        return metrics;
    }
}
