/*
 * Bundles the inputs for starting a subscription: a Stripe token, a plan id, an optional promo
 * code and a testing-trial flag, all filled through setters.
 */
package com.garvalor.net.dto;

public class SubscriptionRequest {

    private String stripeToken;

    private String planId;

    /**
     * Stays false unless setTestingTrial is called; the string fields stay null the same way.
     */
    private boolean testingTrial;

    private String promoCode;

    public String getStripeToken() {
        return stripeToken;
    }

    public void setStripeToken(String stripeToken) {
        this.stripeToken = stripeToken;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public boolean getTestingTrial() {
        return testingTrial;
    }

    public void setTestingTrial(boolean testingTrial) {
        this.testingTrial = testingTrial;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
