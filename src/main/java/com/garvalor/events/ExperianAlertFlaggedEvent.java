package com.garvalor.events;

/**
 * Posted when the user flagged a credit alert.
 */
public class ExperianAlertFlaggedEvent {
    private final Long alertId;

    public ExperianAlertFlaggedEvent(Long alertId) {
        this.alertId = alertId;
    }
}
