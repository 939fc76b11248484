/* Stand-in for the maker's framework: a set of ids. */
package com.braletor.framework.util.generic.define;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SetInt {

    private final Set<Integer> values;

    private SetInt(Set<Integer> values) {
        this.values = values;
    }

    public static SetInt of(Set<Integer> values) {
        return new SetInt(values);
    }

    public static <T> SetInt of(Function<? super T, Integer> keyGetter, Collection<T> items) {
        return new SetInt(items.stream().map(keyGetter).collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    public Set<Integer> out() {
        return values;
    }

    public Stream<Integer> stream() {
        return values.stream();
    }

    public boolean isNotEmpty() {
        return !values.isEmpty();
    }
}
