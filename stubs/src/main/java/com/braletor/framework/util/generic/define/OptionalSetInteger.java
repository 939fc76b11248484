/* Stand-in for the maker's framework: the generic package's name for util.optional.OptionalSetInteger. */
package com.braletor.framework.util.generic.define;

import java.util.Optional;
import java.util.Set;

public class OptionalSetInteger extends com.braletor.framework.util.optional.OptionalSetInteger {

    protected OptionalSetInteger(Optional<Set<Integer>> value) {
        super(value);
    }

    public static OptionalSetInteger of(Set<Integer> value) {
        return new OptionalSetInteger(Optional.ofNullable(value));
    }

    public static OptionalSetInteger empty() {
        return new OptionalSetInteger(Optional.empty());
    }
}
