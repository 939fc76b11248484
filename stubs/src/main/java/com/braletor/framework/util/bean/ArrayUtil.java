/* Stand-in for the maker's framework: finds elements of a collection by key. */
package com.braletor.framework.util.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public final class ArrayUtil {

    private ArrayUtil() {
    }

    /** The first element whose key equals key, or null. */
    public static <K, T> T findElement(K key, Collection<T> items, Function<T, K> keyGetter) {
        return items.stream().filter(item -> Objects.equals(keyGetter.apply(item), key)).findFirst().orElse(null);
    }

    /** One element per key, in the keys' order; keys without an element are skipped. */
    public static <K, T> List<T> findElements(List<K> keys, Collection<T> items, Function<T, K> keyGetter) {
        List<T> found = new ArrayList<>();
        for (K key : keys) {
            T item = findElement(key, items, keyGetter);
            if (item != null) {
                found.add(item);
            }
        }
        return found;
    }

    /** Orders elements by the place of their key in order; unknown keys go last. */
    public static <T, P, K> Comparator<T> asListComparator(List<P> order, Function<T, K> elementKey, Function<P, K> orderKey) {
        List<K> keys = new ArrayList<>();
        order.forEach(p -> keys.add(orderKey.apply(p)));
        return Comparator.comparingInt(t -> {
            int index = keys.indexOf(elementKey.apply(t));
            return index < 0 ? Integer.MAX_VALUE : index;
        });
    }
}
