/* Stand-in for the maker's framework: fills a bean's value when it is absent. */
package com.braletor.framework.util.function;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class Judge {

    private Judge() {
    }

    public static <T, E> Optional<E> surePresentByFill(T bean, Function<T, E> getter, BiConsumer<T, E> setter, Supplier<E> supplier) {
        if (getter.apply(bean) == null) {
            setter.accept(bean, supplier.get());
        }
        return Optional.ofNullable(getter.apply(bean));
    }
}
