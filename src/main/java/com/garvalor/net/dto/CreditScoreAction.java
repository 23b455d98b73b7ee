/*
 * Values held in CreditScoreResponse.action: SCORE, or a setup, plan-selection or upgrade state.
 */
package com.garvalor.net.dto;

public enum CreditScoreAction {
	SCORE, NEEDS_SETUP, PLAN_SELECTION, NEEDS_UPGRADE
}
