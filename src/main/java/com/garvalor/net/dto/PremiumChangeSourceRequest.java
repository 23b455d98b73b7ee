/*
 * Carries a single source token string for a premium change request, set at construction and
 * replaceable through its setter.
 */
package com.garvalor.net.dto;

public class PremiumChangeSourceRequest {

	private String sourceToken;

	public PremiumChangeSourceRequest(String sourceToken) {
		this.sourceToken = sourceToken;
	}

	public String getSourceToken() {
		return sourceToken;
	}

	public void setSourceToken(String sourceToken) {
		this.sourceToken = sourceToken;
	}
}
