package com.garvalor.net.dto;

/**
 * A new payment card for a membership order; the year has four digits.
 */
public class NewCreditCardRequest {
    /**
     * Full card number, unlike the last-four fields that the responses carry.
     */
    private String cardNumber;
    private Integer expirationMonth;
    /**
     * The year takes four digits, not two.
     */
    private Integer expirationYear;

    public NewCreditCardRequest(String cardNumber, Integer expirationMonth, Integer expirationYear) {
        this.cardNumber = cardNumber;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
    }
}
