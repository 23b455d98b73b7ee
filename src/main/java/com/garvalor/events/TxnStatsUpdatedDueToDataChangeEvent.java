/*
 * Event carrying a nullable Boolean flag that is compared and hashed by value, so null acts as a
 * third state distinct from true and false.
 */
package com.garvalor.events;

public class TxnStatsUpdatedDueToDataChangeEvent {
    private Boolean userInitiated;

    public TxnStatsUpdatedDueToDataChangeEvent(Boolean userInitiated) {
        this.userInitiated = userInitiated;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it directly fails when it is null.
     */
    public Boolean isUserInitiated() {
        return userInitiated;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TxnStatsUpdatedDueToDataChangeEvent that = (TxnStatsUpdatedDueToDataChangeEvent) o;

        // Boolean.equals compares values rather than references, and two nulls count as equal.
        if (userInitiated != null ? !userInitiated.equals(that.userInitiated) : that.userInitiated != null) {
            return false;
        }

        return true;
    }

    @Override public int hashCode() {
        return userInitiated != null ? userInitiated.hashCode() : 0;
    }
}
