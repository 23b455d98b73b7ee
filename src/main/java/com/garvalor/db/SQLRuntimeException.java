package com.garvalor.db;

/**
 * Unchecked wrapper for a database failure, so DAO callers need no try/catch for ORMLite's
 * checked SQLException.
 */
public class SQLRuntimeException extends RuntimeException {

    /**
     * The original SQLException stays reachable as the cause.
     */
    public SQLRuntimeException(Throwable cause) {
        super(cause);
    }
}
