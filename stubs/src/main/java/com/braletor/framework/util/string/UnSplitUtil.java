/* Stand-in for the maker's framework: joins a map into one string, k1=v1&k2=v2, in the map's order. */
package com.braletor.framework.util.string;

import java.util.Map;
import java.util.stream.Collectors;

public final class UnSplitUtil {

    private UnSplitUtil() {
    }

    public static String toParamString(Map<String, String> map) {
        return map.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
    }
}
