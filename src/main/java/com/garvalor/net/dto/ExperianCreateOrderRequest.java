package com.garvalor.net.dto;

/**
 * Orders the membership offer with the given code; a null card keeps the card on file.
 */
public class ExperianCreateOrderRequest {
    private String offerCode;
    private NewCreditCardRequest creditCard;

    /**
     * Both arguments are stored as given; nothing here checks the offer code.
     */
    public ExperianCreateOrderRequest(String offerCode, NewCreditCardRequest creditCard) {
        this.offerCode = offerCode;
        this.creditCard = creditCard;
    }
}
