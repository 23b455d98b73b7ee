package com.garvalor.utils.guava;

/**
 * Tells whether a value matches.
 */
public interface Predicate<T> {
    boolean apply(T input);
}
