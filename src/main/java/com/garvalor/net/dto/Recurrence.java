/*
 * Lists recurrence intervals with display names for sorting and display; NOT_RECURRING displays as
 * No.
 */
package com.garvalor.net.dto;

/**
 * Enum to capture different recurrence types.
 */
public enum Recurrence implements PrettyNamedEnum<Recurrence> {

    NOT_RECURRING("No"),
    WEEKLY("Weekly"),
    MONTHLY("Monthly"),
    QUARTERLY("Quarterly"),
    BIANNUAL("Bi-Annual"),
    YEARLY("Yearly"),
    ;

    String prettyName;

    Recurrence(String prettyName) {
        this.prettyName = prettyName;
    }

    @Override
    public String getPrettyName() {
        return this.prettyName;
    }

	/**
	 * True for every constant except NOT_RECURRING; e.g. WEEKLY gives true and NOT_RECURRING gives
	 * false.
	 */
	public boolean isRecurring() {
		return !this.equals(NOT_RECURRING);
	}
}
