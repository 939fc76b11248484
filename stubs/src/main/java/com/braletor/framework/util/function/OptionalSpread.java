/* Stand-in for the maker's framework: helpers for absent values. */
package com.braletor.framework.util.function;

import java.util.Optional;
import java.util.function.Function;

public final class OptionalSpread {

    private OptionalSpread() {
    }

    public static <T> T valueOnAbsent(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static <T> Function<Optional<T>, T> orElseNull() {
        return optional -> optional.orElse(null);
    }
}
