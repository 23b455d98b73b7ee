package com.garvalor.db.dao;

/**
 * Where a transaction was checked (approved) from; the name goes into the TXN_CHECKED tracking
 * event as its "actionType" property.
 */
public enum ActionType {
    IN_DETAILS("in-details"),
    SWIPE("swipe");

    private final String name;

    private ActionType(String name) {
        this.name = name;
    }

    /**
     * The hyphenated string, not the constant's name(), goes into the tracking event.
     */
    public String getName() {
        return name;
    }
}
