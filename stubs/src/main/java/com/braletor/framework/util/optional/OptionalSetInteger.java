/* Stand-in for the maker's framework: an optional filter value. */
package com.braletor.framework.util.optional;

import java.util.Optional;
import java.util.Set;

public class OptionalSetInteger {

    private final Optional<Set<Integer>> value;

    protected OptionalSetInteger(Optional<Set<Integer>> value) {
        this.value = value;
    }

    public static OptionalSetInteger of(Set<Integer> value) {
        return new OptionalSetInteger(Optional.ofNullable(value));
    }

    public static OptionalSetInteger empty() {
        return new OptionalSetInteger(Optional.empty());
    }

    public Optional<Set<Integer>> out() {
        return value;
    }
}
