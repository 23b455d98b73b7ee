package com.garvalor.events;

/**
 * Posted when an identity alert row is tapped; carries the alert id.
 */
public class IdAlertClickedEvent {
    private final long id;

    /**
     * Primitive long, so passing a null Long throws NullPointerException before the event exists.
     */
    public IdAlertClickedEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
