/*
 * Event bundling a promo code string with a monthly and a yearly PricingPlanItem. All three are
 * set once in the constructor and only read afterwards.
 */
package com.garvalor.events;

import com.garvalor.net.dto.PricingPlanItem;

public class PromoCodeAppliedEvent {                            /** pure dto */
    private String promoCode;
    /**
     * Neither plan is checked for null here, so readers get back whatever was passed in.
     */
    private PricingPlanItem monthlyPlan, yearlyPlan;

    public PromoCodeAppliedEvent(String promoCode,
                                 PricingPlanItem monthlyPlan, PricingPlanItem yearlyPlan) {
        this.promoCode = promoCode;
        this.monthlyPlan = monthlyPlan;
        this.yearlyPlan = yearlyPlan;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public PricingPlanItem getMonthlyPlan() {
        return monthlyPlan;
    }

    public PricingPlanItem getYearlyPlan() {
        return yearlyPlan;
    }
}
