package com.garvalor.events;

/**
 * Posted when the user changed the status of a credit alert. Carries no data.
 */
public class ExperianAlertStatusChangedEvent {
    /**
     * Only the type matters to subscribers. There are no fields.
     */
    public ExperianAlertStatusChangedEvent() {
    }
}
