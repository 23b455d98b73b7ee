/*
 * Event carrying a single success flag, set at construction and compared by value.
 */
package com.garvalor.events;

public class TxnCategoryUpdatedEvent {
    private boolean successful;

    public TxnCategoryUpdatedEvent(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof instead of an exact class check, so a subclass holding the same flag
        // also counts as equal; null fails instanceof and returns false.
        if (!(o instanceof TxnCategoryUpdatedEvent)) {
            return false;
        }

        final TxnCategoryUpdatedEvent that = (TxnCategoryUpdatedEvent) o;

        if (successful != that.successful) {
            return false;
        }

        return true;
    }

    @Override public int hashCode() {
        return (successful ? 1 : 0);
    }
}
