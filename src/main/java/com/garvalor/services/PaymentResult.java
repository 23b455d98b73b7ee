package com.garvalor.services;

/**
 * An immutable outcome of a payment call. It holds a success flag and the title and message to
 * show the user, which PaymentService copies from the server's membership response.
 */
public class PaymentResult {
    private boolean isSuccessful;
    private String resultTitle;
    private String resultMessage;

    public PaymentResult(boolean isSuccessful, String resultTitle, String resultMessage) {
        this.isSuccessful = isSuccessful;
        this.resultTitle = resultTitle;
        this.resultMessage = resultMessage;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public String getResultTitle() {
        return resultTitle;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
