/*
 * Immutable event carrying a TimelineFilter, compared and hashed by that filter so that equal
 * filters yield equal events.
 */
package com.garvalor.events;

import com.garvalor.services.TimelineFilter;

public class TimelineFilterChangedEvent {                                           /** pure dto */
    private final TimelineFilter timelineFilter;

    public TimelineFilterChangedEvent(final TimelineFilter timelineFilter) {
        this.timelineFilter = timelineFilter;
    }

    public TimelineFilter getTimelineFilter() {
        return timelineFilter;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TimelineFilterChangedEvent that = (TimelineFilterChangedEvent) o;

        // Two null filters are equal; otherwise TimelineFilter.equals decides, so the comparison
        // goes only as deep as that method does.
        if (timelineFilter != null ? !timelineFilter.equals(that.timelineFilter) : that.timelineFilter != null) {
            return false;
        }

        return true;
    }

    @Override public int hashCode() {
        // A null filter hashes to 0, keeping the hash consistent with equals.
        return timelineFilter != null ? timelineFilter.hashCode() : 0;
    }
}
