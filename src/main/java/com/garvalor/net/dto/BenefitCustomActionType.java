/*
 * Kinds of custom action tied to a benefit, including NO_ACTION.
 */
package com.garvalor.net.dto;

public enum BenefitCustomActionType {
	NO_ACTION, CYBER_AGENT_ACTION, ID_RESTORATION_ACTION, LOST_WALLET_ACTION
}
