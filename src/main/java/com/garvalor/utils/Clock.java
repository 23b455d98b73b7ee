/*
 * Returns the current system time as a DateTime, so other classes such as BGPreferences read the
 * time through one injectable object.
 */
package com.garvalor.utils;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class Clock {

    @Inject
    public Clock() { }

    public DateTime now() {
        return new DateTime();
    }
}
