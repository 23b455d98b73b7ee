/*
 * Lists the two kinds of timeline filter that TimelineFilter carries.
 */
package com.garvalor.services;

public enum TimelineFilterType {
    REGULAR, BILLING_CYCLE
}
