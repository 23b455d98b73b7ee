/*
 * Four fixed constants with no fields or methods.
 */
package com.garvalor.activity;

public enum MarketingScreenType {
	REGULAR,
	SIGN_UP,
	CARD_LIMITING,
	CREDIT_SCORE
}
