package com.garvalor.events;

/**
 * Posted when the user marked a credit alert as checked.
 */
public class ExperianAlertCheckedEvent {
    private final Long alertId;

    public ExperianAlertCheckedEvent(Long alertId) {
        this.alertId = alertId;
    }
}
