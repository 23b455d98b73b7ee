/*
 * Two inbox tap sources, each carrying the short string returned by getPropertyName.
 */
package com.garvalor.net;

public enum InboxTapLocation {
    INBOX_ICON("InboxIcon"), RING_OF_FIRE("RoF");

    private final String propertyName;

    InboxTapLocation(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyName() {
        return propertyName;
    }
}
