package com.garvalor.net.dto;

import java.util.List;

/**
 * Batch of alerts to process together, with a flag for whether the user gets notified.
 */
public class ProcessAlertsRequest {

	/**
	 * Alerts which need processing in one go.
	 */
	private List<ExperianStrippedRawAlert> alerts;

	/**
	 * Whether the user must be notified for this set of alerts.
	 */
	private boolean notify;

	public ProcessAlertsRequest(List<ExperianStrippedRawAlert> alerts, boolean notify) {
		this.alerts = alerts;
		this.notify = notify;
	}

	/**
	 * equals is overridden without hashCode, so equal instances can hash differently in hash-based
	 * collections.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof ProcessAlertsRequest)) return false;

		final ProcessAlertsRequest that = (ProcessAlertsRequest) o;

		// The notify flag takes part in equality, so the same alerts with a different flag are not
		// equal.
		if (notify != that.notify) return false;
		//noinspection RedundantIfStatement
		if (alerts != null ? !alerts.equals(that.alerts) : that.alerts != null) return false;

		return true;
	}
}
