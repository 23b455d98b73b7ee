package com.garvalor.events;

/**
 * Posted when a credit alert row is tapped; carries the alert id.
 */
public class ExperianAlertClickedEvent {
    private final long id;

    /**
     * Primitive long, so passing a null Long throws NullPointerException before the event exists.
     */
    public ExperianAlertClickedEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
