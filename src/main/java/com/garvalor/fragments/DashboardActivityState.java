/*
 * Serializable holder for a single dashboard visibility value, with equality and hashing based
 * only on that value, including null.
 */
package com.garvalor.fragments;

import java.io.Serializable;

public class DashboardActivityState implements Serializable{

    private Integer dashboardVisibility;

    public DashboardActivityState(final Integer dashboardVisibility) {
        this.dashboardVisibility = dashboardVisibility;
    }

    public Integer getDashboardVisibility() {
        return dashboardVisibility;
    }

    public void setDashboardVisibility(final Integer dashboardVisibility) {
        this.dashboardVisibility = dashboardVisibility;
    }

    @Override
    public String toString() {
        return "DashboardFragmentState{" +
                "dashboardVisibility=" + dashboardVisibility +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final DashboardActivityState that = (DashboardActivityState) o;

        // Two instances are equal when both values are null or both are equal Integers; one null
        // and one set gives false.
        return !(dashboardVisibility != null ? !dashboardVisibility.equals(that.dashboardVisibility) : that.dashboardVisibility != null);
    }

    @Override
    public int hashCode() {
        // Null maps to 0, matching equals, which treats two nulls as equal.
        return dashboardVisibility != null ? dashboardVisibility.hashCode() : 0;
    }
}
