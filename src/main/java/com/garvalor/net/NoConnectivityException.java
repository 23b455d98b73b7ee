/*
 * Unchecked exception for missing connectivity; its four constructors pass message and cause
 * straight through to RuntimeException.
 */
package com.garvalor.net;

/**
 * Custom exception thrown when there's no connectivity
 */
public class NoConnectivityException extends RuntimeException {

    public NoConnectivityException() {
    }

    public NoConnectivityException(String detailMessage) {
        super(detailMessage);
    }

    public NoConnectivityException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NoConnectivityException(Throwable throwable) {
        super(throwable);
    }

}
