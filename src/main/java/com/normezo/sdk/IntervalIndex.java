package com.normezo.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Closed intervals [start, end] with a key each, sorted by start so that a query stops at the first
 * interval starting after its range.
 */
final class IntervalIndex<K> {

    private final List<Interval<K>> intervals;

    IntervalIndex(List<Interval<K>> intervals) {
        // Copied before sorting, so the caller's list keeps its own order.
        this.intervals = new ArrayList<Interval<K>>(intervals);
        Collections.sort(this.intervals, new Comparator<Interval<K>>() {
            @Override
            public int compare(Interval<K> lhs, Interval<K> rhs) {
                // Compared rather than subtracted, because a long difference cast to int could
                // overflow.
                return lhs.start < rhs.start ? -1 : lhs.start > rhs.start ? 1 : 0;
            }
        });
    }

    /**
     * Returns the range [from, to] holding the keys of every interval that overlaps it, or null
     * when none does.
     */
    Interval<K> query(long from, long to) {
        Interval<K> result = null;
        for (Interval<K> interval : intervals) {
            // The list is sorted by start, so no later interval can reach into [from, to].
            if (interval.start > to) {
                break;
            }
            // Bounds are closed: [5, 10] overlaps the query [10, 20] because 10 >= 10.
            if (interval.end >= from) {
                if (result == null) {
                    // The result spans the query range, not the matched intervals, and its set
                    // drops keys seen twice.
                    result = new Interval<K>(from, to);
                }
                result.keys.addAll(interval.keys);
            }
        }
        return result;
    }

    static final class Interval<K> {

        private final long start;
        private final long end;
        private final Collection<K> keys = new LinkedHashSet<K>();

        Interval(long start, long end, K key) {
            this(start, end);
            keys.add(key);
        }

        private Interval(long start, long end) {
            this.start = start;
            this.end = end;
        }

        Collection<K> getKeys() {
            return keys;
        }

        @Override
        public String toString() {
            return "[" + start + "-" + end + ":" + keys + "]";
        }
    }
}
