package com.garvalor.net;

/**
 * Thrown when transactions cannot be fetched.
 */
public class FetchTxnsException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it; the cause is kept.
     */
    public FetchTxnsException(Exception e) {
        super(e);
    }
}
