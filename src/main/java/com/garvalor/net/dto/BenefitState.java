/*
 * Display states of a benefit, each pairing a label with an Android color resource id.
 */
package com.garvalor.net.dto;

import com.garvalor.R;

public enum BenefitState {

	/**
	 * NONE has a null label and a transparent color, so callers must handle null text. COMING_SOON
	 * is the only label without the bullet prefix.
	 */
	NONE(null, R.color.transparent_black), 
	ACTIVE("\u2022 ACTIVE", R.color.benefit_green_color), 
	EXPIRING("\u2022 EXPIRING", R.color.benefit_orange_color),
	EXPIRED("\u2022 EXPIRED", R.color.benefit_red_color), 
	INACTIVE("\u2022 INACTIVE", R.color.benefit_gray_color),
	AVAILABLE("\u2022 AVAILABLE", R.color.benefit_green_color),
	COMING_SOON("COMING SOON", R.color.benefit_green_color);
	
	private String text;
	private int colorId;
	
	private BenefitState(String text, int colorId) {
		this.text = text;
		this.colorId = colorId;
	}
	
	public String getText() {
		return text;
	}
	
	public int getColorId() {
		return colorId;
	}
}
