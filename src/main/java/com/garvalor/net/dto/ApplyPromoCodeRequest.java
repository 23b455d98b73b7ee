/*
 * Immutable request pairing a promo code with the IDPMembershipPlan it applies to. The constructor
 * takes the plan first, then the code.
 */
package com.garvalor.net.dto;

public class ApplyPromoCodeRequest {
    private final String promoCode;
    private final IDPMembershipPlan plan;

    public ApplyPromoCodeRequest(IDPMembershipPlan plan, String promoCode) {
        this.promoCode = promoCode;
        this.plan = plan;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public IDPMembershipPlan getPlan() {
        return plan;
    }
}
