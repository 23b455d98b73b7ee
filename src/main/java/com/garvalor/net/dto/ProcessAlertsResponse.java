/*
 * Carries the processed alert DTOs in a public field, assigned by the constructor and open to
 * direct reassignment.
 */
package com.garvalor.net.dto;

import java.util.List;

public class ProcessAlertsResponse {

	/**
	 * Processed version of the input alerts.
	 */
	public List<ExperianPartialAlertDto> processedAlerts;

	public ProcessAlertsResponse(final List<ExperianPartialAlertDto> processedAlerts) {
		this.processedAlerts = processedAlerts;
	}
}
