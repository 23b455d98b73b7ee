/*
 * Two period lengths a plan can use: monthly or yearly.
 */
package com.garvalor.model;

public enum PlanPeriod {
    MONTHLY, YEARLY
}
