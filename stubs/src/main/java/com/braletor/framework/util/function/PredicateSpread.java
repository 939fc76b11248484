/* Stand-in for the maker's framework: predicate builders. */
package com.braletor.framework.util.function;

import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;

public final class PredicateSpread {

    private PredicateSpread() {
    }

    public static <T> Predicate<T> of(boolean constant) {
        return t -> constant;
    }

    public static <T> Predicate<T> right() {
        return of(true);
    }

    public static <T, R> Predicate<T> isEqual(Function<T, R> getter, R value) {
        return t -> Objects.equals(getter.apply(t), value);
    }

    public static <T, P> Predicate<T> applySecondParam(P second, BiPredicate<T, P> test) {
        return t -> test.test(t, second);
    }

    public static <T, P> Predicate<T> matchTest(BiPredicate<T, P> test, P second) {
        return applySecondParam(second, test);
    }
}
