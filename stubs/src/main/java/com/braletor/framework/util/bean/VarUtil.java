/* Stand-in for the maker's framework: small value helpers. */
package com.braletor.framework.util.bean;

import java.util.AbstractMap;
import java.util.Map;

public final class VarUtil {

    private VarUtil() {
    }

    public static <K, V> Map.Entry<K, V> createEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<>(key, value);
    }
}
