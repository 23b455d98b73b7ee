/*
 * Immutable event carrying one long id; equals matches only another event of this exact class with
 * the same id.
 */
package com.garvalor.events;

public class TxnClickedEvent {
    private final long id;

    public TxnClickedEvent(final long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check returns false for null or a subclass before the id is read.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TxnClickedEvent that = (TxnClickedEvent) o;

        if (id != that.id) {
            return false;
        }

        return true;
    }
}
