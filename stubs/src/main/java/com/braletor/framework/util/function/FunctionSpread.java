/* Stand-in for the maker's framework: binds the second argument of a function. */
package com.braletor.framework.util.function;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class FunctionSpread {

    private FunctionSpread() {
    }

    public static <T, P, R> Function<T, R> applySecondParam(P second, BiFunction<T, P, R> function) {
        return t -> function.apply(t, second);
    }
}
