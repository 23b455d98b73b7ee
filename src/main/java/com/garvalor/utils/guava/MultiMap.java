package com.garvalor.utils.guava;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map from each key to the list of values put under it, in insertion order.
 */
public class MultiMap<K, V> {
    /**
     * Keys keep the order of their first put.
     */
    private final Map<K, List<V>> map = new LinkedHashMap<K, List<V>>();

    public void put(K key, V value) {
        List<V> values = map.get(key);
        // A key's list is created on its first put, so no key ever maps to an empty list.
        if (values == null) {
            values = new ArrayList<V>();
            map.put(key, values);
        }
        values.add(value);
    }

    /**
     * All values of all keys, grouped by key.
     */
    public Collection<V> values() {
        // Built fresh on each call; changes to it do not reach the map.
        List<V> all = new ArrayList<V>();
        for (List<V> values : map.values()) {
            all.addAll(values);
        }
        return all;
    }
}
