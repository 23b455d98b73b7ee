package com.garvalor.net.dto;

import java.util.Date;

/**
 * The user's credit-bureau membership: its state, the renewal offers and the card on file, and the
 * texts shown for it.
 */
public class ExperianMembershipInfo {
    private ExperianUserState userState;
    private ExperianUserType userType;
    private String firstName;
    private String lastName;
    private ExperianCopy texts;
    private Offers offers;
    private CreditCardInfo creditCardInfo;

    public ExperianUserState getUserState() {
        return userState;
    }

    /**
     * userState and texts are the only fields with setters; everything else is kept as received.
     */
    public void setUserState(ExperianUserState userState) {
        this.userState = userState;
    }

    public ExperianUserType getUserType() {
        return userType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public ExperianCopy getTexts() {
        return texts;
    }

    public void setTexts(ExperianCopy texts) {
        this.texts = texts;
    }

    public Offers getOffers() {
        return offers;
    }

    public CreditCardInfo getCreditCardInfo() {
        return creditCardInfo;
    }

    /**
     * Prints only the state and type; names, offers and card details are left out.
     */
    @Override
    public String toString() {
        return "ExperianMembershipInfo{" +
                "userState=" + userState +
                ", userType=" + userType +
                '}';
    }

    /**
     * The renewal offers: one paid yearly, one paid monthly.
     */
    public static class Offers {
        /**
         * Annual and monthly are separate offers, each with its own price text and offer code.
         */
        private Offer annual;
        private Offer monthly;

        public Offer getAnnual() {
            return annual;
        }

        public Offer getMonthly() {
            return monthly;
        }
    }

    /**
     * A renewal offer: the price as shown and the code that orders it.
     */
    public static class Offer {
        /**
         * The price is display text, not a number, so nothing should be computed from it.
         */
        private String price;
        private String offerCode;

        public String getPrice() {
            return price;
        }

        public String getOfferCode() {
            return offerCode;
        }
    }

    /**
     * The payment card on file.
     */
    public static class CreditCardInfo {
        /**
         * Only the last four digits are held here, never the full card number.
         */
        private String lastFourDigits;
        /**
         * A Date here, unlike the plain string in PaymentInfoResponse.
         */
        private Date expirationDate;

        public String getLastFourDigits() {
            return lastFourDigits;
        }

        public Date getExpirationDate() {
            return expirationDate;
        }
    }
}
