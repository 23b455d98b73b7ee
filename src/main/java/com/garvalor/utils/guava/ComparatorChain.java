package com.garvalor.utils.guava;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Compares with each added comparator in turn until one tells the two apart; a comparator added
 * with reverse = true has its order reversed.
 */
public class ComparatorChain implements Comparator<Object> {
    private final List<Comparator> comparators = new ArrayList<Comparator>();
    /**
     * Kept in step with comparators: entry i says whether comparator i is reversed.
     */
    private final List<Boolean> reversed = new ArrayList<Boolean>();

    public void addComparator(Comparator comparator, boolean reverse) {
        comparators.add(comparator);
        reversed.add(reverse);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object o1, Object o2) {
        for (int i = 0; i < comparators.size(); i++) {
            int result = comparators.get(i).compare(o1, o2);
            if (result != 0) {
                // signum before negating, because -Integer.MIN_VALUE is Integer.MIN_VALUE again
                // and plain negation would not reverse it.
                return reversed.get(i) ? -Integer.signum(result) : result;
            }
        }
        // With no comparators added, everything compares equal.
        return 0;
    }
}
