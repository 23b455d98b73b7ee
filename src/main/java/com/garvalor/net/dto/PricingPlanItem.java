/*
 * Describes one pricing plan as a plain mutable bean: plan id, display name, membership plan,
 * price in cents, promotional and preview texts, and two adjust event codes, one of them for
 * Android. Only the default constructor exists, so every field starts null and is filled through
 * setters.
 */
package com.garvalor.net.dto;

public class PricingPlanItem {
	private String planId;
    private String name;
	private IDPMembershipPlan membershipPlan;
	/**
	 * Whole cents, e.g. 999 for 9.99; boxed, so it stays null until set, and unboxing it then into
	 * an int throws NullPointerException.
	 */
	private Integer amountInCents;
	private String promoText;
	private String previewTitle;
	private String previewText;
	private String adjustEventCode;
	/**
	 * Separate from adjustEventCode with its own accessors, so setting one of the two codes leaves
	 * the other unchanged.
	 */
	private String androidAdjustEventCode;

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public IDPMembershipPlan getMembershipPlan() {
		return membershipPlan;
	}

	public void setMembershipPlan(IDPMembershipPlan membershipPlan) {
		this.membershipPlan = membershipPlan;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
        this.name = name;
    }

	public Integer getAmountInCents() {
		return amountInCents;
	}

	public void setAmountInCents(Integer amountInCents) {
		this.amountInCents = amountInCents;
	}


	public String getPromoText() {
		return promoText;
	}

	public void setPromoText(String promoText) {
		this.promoText = promoText;
	}

	public String getPreviewTitle() {
		return previewTitle;
	}

	public void setPreviewTitle(String previewTitle) {
		this.previewTitle = previewTitle;
	}

	public String getPreviewText() {
		return previewText;
	}

	public String getAdjustEventCode() {
		return adjustEventCode;
	}      
      
	public void setAdjustEventCode(String adjustEventCode) {
		this.adjustEventCode = adjustEventCode;
	}

	public void setPreviewText(String previewText) {
		this.previewText = previewText;
	}

	public String getAndroidAdjustEventCode() {
		return androidAdjustEventCode;
	}

	public void setAndroidAdjustEventCode(String androidAdjustEventCode) {
		this.androidAdjustEventCode = androidAdjustEventCode;
	}
}
