package com.garvalor.utils.guava;

import java.util.Collections;
import java.util.HashSet;

/**
 * Builds new, mutable HashSets.
 */
public class Sets {

    @SafeVarargs
    public static <E> HashSet<E> newHashSet(E... elements) {
        // Duplicates collapse and argument order is lost.
        HashSet<E> set = new HashSet<E>();
        Collections.addAll(set, elements);
        return set;
    }

    public static <E> HashSet<E> newHashSet(Iterable<? extends E> elements) {
        HashSet<E> set = new HashSet<E>();
        for (E element : elements) {
            set.add(element);
        }
        return set;
    }
}
