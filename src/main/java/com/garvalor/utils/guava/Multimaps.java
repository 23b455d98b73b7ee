package com.garvalor.utils.guava;

/**
 * Builds MultiMaps.
 */
public class Multimaps {

    /**
     * Groups the values under the key that keyFunction gives for each of them.
     */
    public static <K, V> MultiMap<K, V> index(Iterable<V> values, Function<? super V, K> keyFunction) {
        MultiMap<K, V> result = new MultiMap<K, V>();
        for (V value : values) {
            // Each value's key is computed once; values with equal keys share one list in input
            // order.
            result.put(keyFunction.apply(value), value);
        }
        return result;
    }
}
