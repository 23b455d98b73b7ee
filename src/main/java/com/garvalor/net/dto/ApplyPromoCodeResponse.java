/*
 * Result of applying a promo code: a success flag, a title and message for display, and the
 * monthly and yearly pricing plans. All five values are set once in the constructor and only read
 * back, since the class has no setters.
 */
package com.garvalor.net.dto;

public class ApplyPromoCodeResponse {
	
	private boolean successful;
	private String messageTitle;
	private String message;
	private PricingPlanItem monthlyPlan;
	private PricingPlanItem yearlyPlan;
	
	/**
	 * Stores the arguments as given, so the plan items may be null when the code did not apply.
	 */
	public ApplyPromoCodeResponse(boolean successful,String messageTitle, String message,PricingPlanItem monthlyPlan,PricingPlanItem yearlyPlan) {
		super();
		this.successful =successful;
		this.messageTitle = messageTitle;
		this.message = message;
		this.monthlyPlan = monthlyPlan;
		this.yearlyPlan = yearlyPlan;
	}
	
	public boolean isSuccessful(){
		return this.successful;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public String getMessage() {
		return message;
	}
	
	public PricingPlanItem getMonthlyPlan(){
		return this.monthlyPlan;
	}
	
	public PricingPlanItem getYearlyPlan(){
		return this.yearlyPlan;
	}

}
