package com.garvalor.utils.guava;

import com.garvalor.utils.SortOrder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collection helpers that Java 7 lacks: building maps, filtering, mapping, summing, sorting and
 * folding. Every method returns a new, mutable collection and leaves its arguments unchanged.
 */
public class JavaSucks {

    /**
     * Folds one element into the accumulated value.
     */
    public interface FoldCallback<A, E> {
        /**
         * Element first, accumulator second; the returned value becomes the next accumulator.
         */
        A call(E listElement, A accumulator);
    }

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }

    @SuppressWarnings("unchecked")
    private static <K, V, M extends Map<K, V>> M putAll(M map, Object... keysAndValues) {
        // keysAndValues alternates key, value and must have even length; a repeated key keeps the
        // later value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * hashMapOf gives no iteration order; mapOf keeps argument order.
     */
    public static <K, V> HashMap<K, V> hashMapOf(K k1, V v1) {
        return putAll(new HashMap<K, V>(), k1, v1);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K k1, V v1, K k2, V v2) {
        return putAll(new HashMap<K, V>(), k1, v1, k2, v2);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K k1, V v1, K k2, V v2, K k3, V v3) {
        return putAll(new HashMap<K, V>(), k1, v1, k2, v2, k3, v3);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        return putAll(new HashMap<K, V>(), k1, v1, k2, v2, k3, v3, k4, v4);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5) {
        return putAll(new HashMap<K, V>(), k1, v1, k2, v2, k3, v3, k4, v4, k5, v5);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5, K k6, V v6) {
        return putAll(new HashMap<K, V>(), k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6);
    }

    /**
     * A repeated key keeps the later value but the position of its first occurrence.
     */
    public static <K, V> Map<K, V> mapOf(K k1, V v1) {
        return putAll(new LinkedHashMap<K, V>(), k1, v1);
    }

    public static <K, V> Map<K, V> mapOf(K k1, V v1, K k2, V v2) {
        return putAll(new LinkedHashMap<K, V>(), k1, v1, k2, v2);
    }

    public static <K, V> Map<K, V> mapOf(K k1, V v1, K k2, V v2, K k3, V v3) {
        return putAll(new LinkedHashMap<K, V>(), k1, v1, k2, v2, k3, v3);
    }

    public static <K, V> Map<K, V> mapOf(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        return putAll(new LinkedHashMap<K, V>(), k1, v1, k2, v2, k3, v3, k4, v4);
    }

    public static <K, V> Map<K, V> mapOf(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5) {
        return putAll(new LinkedHashMap<K, V>(), k1, v1, k2, v2, k3, v3, k4, v4, k5, v5);
    }

    public static <K, V> Map<K, V> mapOf(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5, K k6, V v6) {
        return putAll(new LinkedHashMap<K, V>(), k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6);
    }

    public static <T> List<T> filter(Iterable<T> items, Predicate<? super T> predicate) {
        // Keeps input order.
        List<T> result = new ArrayList<T>();
        for (T item : items) {
            if (predicate.apply(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static <K, V> Map<K, V> filteredMapByValues(Map<K, V> map, Predicate<? super V> predicate) {
        // The LinkedHashMap keeps the source map's iteration order for the entries that pass.
        Map<K, V> result = new LinkedHashMap<K, V>();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (predicate.apply(entry.getValue())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * Stops at the first match; no items give false.
     */
    public static <T> boolean any(Iterable<T> items, Predicate<? super T> predicate) {
        for (T item : items) {
            if (predicate.apply(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first failure; no items give true.
     */
    public static <T> boolean all(Iterable<T> items, Predicate<? super T> predicate) {
        for (T item : items) {
            if (!predicate.apply(item)) {
                return false;
            }
        }
        return true;
    }

    public static <F, T> List<T> transform(Iterable<F> items, Function<? super F, ? extends T> function) {
        List<T> result = new ArrayList<T>();
        for (F item : items) {
            result.add(function.apply(item));
        }
        return result;
    }

    /**
     * Maps each entry to a new entry; a later entry with the same new key replaces an earlier one.
     */
    public static <K, V, K2, V2> Map<K2, V2> transform(Map<K, V> map,
                                                       Function<Map.Entry<K, V>, Map.Entry<K2, V2>> function) {
        // A replaced key keeps the position where it first appeared.
        Map<K2, V2> result = new LinkedHashMap<K2, V2>();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            Map.Entry<K2, V2> converted = function.apply(entry);
            result.put(converted.getKey(), converted.getValue());
        }
        return result;
    }

    /**
     * Builds a T from each item through T's public one-argument constructor that accepts the
     * item's class (e.g. new Transaction(TransactionItemDto)). A null list gives an empty list.
     */
    public static <F, T> List<T> convert(List<F> items, Class<T> toClass) {
        List<T> result = new ArrayList<T>();
        if (items == null) {
            return result;
        }
        // A null item matches no constructor and ends in NullPointerException when the error
        // message is built.
        for (F item : items) {
            result.add(construct(toClass, item));
        }
        return result;
    }

    private static <T> T construct(Class<T> toClass, Object from) {
        // getConstructors lists public constructors only, in no fixed order; when several accept
        // the item, any one of them may be used.
        for (Constructor<?> constructor : toClass.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            // isInstance also matches a constructor taking a supertype or interface of the item.
            if (params.length == 1 && params[0].isInstance(from)) {
                try {
                    return toClass.cast(constructor.newInstance(from));
                } catch (Exception e) {
                    throw new RuntimeException("Can't convert " + from + " to " + toClass.getName(), e);
                }
            }
        }
        throw new IllegalArgumentException("No constructor " + toClass.getName() + "(" + from.getClass().getName() + ")");
    }

    /**
     * No items give 0; a null element throws NullPointerException when unboxed.
     */
    public static double sum(Iterable<Double> numbers) {
        double sum = 0;
        for (Double number : numbers) {
            sum += number;
        }
        return sum;
    }

    public static <T> double sum(Iterable<T> items, Function<? super T, Double> function) {
        double sum = 0;
        for (T item : items) {
            sum += function.apply(item);
        }
        return sum;
    }

    /**
     * The int sum wraps on overflow, e.g. 2147483647 + 1 gives -2147483648.
     */
    public static <T> int sumInt(Iterable<T> items, Function<? super T, Integer> function) {
        int sum = 0;
        for (T item : items) {
            sum += function.apply(item);
        }
        return sum;
    }

    /**
     * The elements of a that are not in b.
     */
    public static <T> Set<T> subtract(Set<T> a, Set<?> b) {
        // A HashSet copy, so the result has no order whatever a's type; removal goes by equals.
        Set<T> result = new HashSet<T>(a);
        result.removeAll(b);
        return result;
    }

    /**
     * The first maxSize elements, or all of them when there are fewer.
     */
    public static <T> List<T> subListZorem(List<T> list, int maxSize) {
        // Copied, so the result does not share the source list; a negative maxSize makes subList
        // throw IndexOutOfBoundsException.
        return new ArrayList<T>(list.subList(0, Math.min(maxSize, list.size())));
    }

    /**
     * Orders by the value the function gives for each item, smallest first.
     */
    public static <T, C extends Comparable<? super C>> Comparator<T> comparator(final Function<? super T, C> function) {
        return new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                // The function runs on both items in every comparison, so it should be cheap and
                // give the same value each time; a null value for lhs throws.
                return function.apply(lhs).compareTo(function.apply(rhs));
            }
        };
    }

    /**
     * Orders by the value the function gives for each item, largest first.
     */
    public static <T, C extends Comparable<? super C>> Comparator<T> reverseComparator(Function<? super T, C> function) {
        return Collections.reverseOrder(comparator(function));
    }

    public static <T> List<T> sorted(Collection<T> items, Comparator<? super T> comparator) {
        // Copied first so the caller's collection is never reordered.
        List<T> result = new ArrayList<T>(items);
        // The sort is stable: items that compare equal keep their input order.
        Collections.sort(result, comparator);
        return result;
    }

    public static <K, V extends Comparable<? super V>> List<Map.Entry<K, V>> sortedMapEntriesByValues(Map<K, V> map, final SortOrder sortOrder) {
        List<Map.Entry<K, V>> entries = new ArrayList<Map.Entry<K, V>>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> lhs, Map.Entry<K, V> rhs) {
                int result = lhs.getValue().compareTo(rhs.getValue());
                // Any sortOrder other than DESCENDING, null included, sorts ascending.
                return sortOrder == SortOrder.DESCENDING ? -result : result;
            }
        });
        return entries;
    }

    public static <K extends Comparable<? super K>, V> List<V> sortedMapValuesByKeys(Map<K, V> map, final SortOrder sortOrder) {
        List<K> keys = new ArrayList<K>(map.keySet());
        // Natural key order; a null key throws NullPointerException here.
        Collections.sort(keys);
        if (sortOrder == SortOrder.DESCENDING) {
            // Reversing the ascending list gives descending; any other sortOrder, null included,
            // stays ascending.
            Collections.reverse(keys);
        }
        List<V> values = new ArrayList<V>(keys.size());
        for (K key : keys) {
            // One value per key, so a value held by several keys appears once for each of them.
            values.add(map.get(key));
        }
        return values;
    }

    /**
     * Running fold: each element gives the next accumulated value from the previous one, starting
     * from initial. The result holds one accumulated value per element (initial itself is not in
     * it), e.g. scanl([1, 2, 3], 0, +) is [1, 3, 6].
     */
    public static <A, E> List<A> scanl(Iterable<E> items, A initial, FoldCallback<A, ? super E> callback) {
        List<A> result = new ArrayList<A>();
        A accumulator = initial;
        for (E item : items) {
            // The result is both stored and passed on, so an accumulator mutated in place puts the
            // same object in every slot.
            accumulator = callback.call(item, accumulator);
            result.add(accumulator);
        }
        return result;
    }
}
