package com.garvalor.utils.guava;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds new, mutable ArrayLists.
 */
public class Lists {

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        // Sized to the element count up front; the list does not share the varargs array.
        ArrayList<E> list = new ArrayList<E>(elements.length);
        Collections.addAll(list, elements);
        return list;
    }

    public static <E> ArrayList<E> newArrayList(Iterable<? extends E> elements) {
        ArrayList<E> list = new ArrayList<E>();
        // Copies in iteration order.
        for (E element : elements) {
            list.add(element);
        }
        return list;
    }
}
