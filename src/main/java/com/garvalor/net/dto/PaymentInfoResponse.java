package com.garvalor.net.dto;

/**
 * The card the premium subscription is paid with.
 */
public class PaymentInfoResponse {
    private String cardType;
    private String lastFourDigits;
    /**
     * A display string here, unlike the Date in ExperianMembershipInfo.
     */
    private String expirationDate;

    public String getCardType() {
        return cardType;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}
