package com.garvalor.net.dto;

import java.util.List;

/**
 * The user's identity protection membership: subscription and enrollment state, the plans on offer,
 * the benefits and the texts shown for it.
 */
public class IDPMembershipInfo {
    private IDPSubscriptionState subscriptionState;
    private IDPEnrollmentState enrollmentState;
    /**
     * Stripe publishable key, the kind of key meant for client-side use.
     */
    private String stripePublishableKey;
    private IDPCopy idpCopy;
    private List<IDPBenefit> benefits;
    private PricingPlanItem bigMonthlyPricingPlan;
    private PricingPlanItem bigYearlyPricingPlan;
    /**
     * Primitive: when the server omits it, it reads false and the plans are shown.
     */
    private boolean hidePricingPlans;
    /**
     * Whether the yearly plan is the one chosen by default.
     */
    private Boolean annualDefaultPeriod;
    /**
     * A string as sent, not a parsed date.
     */
    private String payedUntilDate;

    public IDPSubscriptionState getSubscriptionState() {
        return subscriptionState;
    }

    public IDPEnrollmentState getEnrollmentState() {
        return enrollmentState;
    }

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public IDPCopy getIdpCopy() {
        return idpCopy;
    }

    public List<IDPBenefit> getBenefits() {
        return benefits;
    }

    public PricingPlanItem getBigMonthlyPricingPlan() {
        return bigMonthlyPricingPlan;
    }

    public PricingPlanItem getBigYearlyPricingPlan() {
        return bigYearlyPricingPlan;
    }

    public boolean getHidePricingPlans() {
        return hidePricingPlans;
    }

    /**
     * May return null when no value was sent; unboxing it directly would throw.
     */
    public Boolean getAnnualDefaultPeriod() {
        return annualDefaultPeriod;
    }

    public String getPayedUntilDate() {
        return payedUntilDate;
    }

    /**
     * Only the two states are printed; the key, plans, benefits and texts are left out.
     */
    @Override
    public String toString() {
        return "IDPMembershipInfo{" +
                "subscriptionState=" + subscriptionState +
                ", enrollmentState=" + enrollmentState +
                '}';
    }
}
