package com.garvalor.utils.guava;

/**
 * Turns one value into another.
 */
public interface Function<F, T> {
    /**
     * sum and sumInt unbox the result, so a null result there throws NullPointerException.
     */
    T apply(F input);
}
