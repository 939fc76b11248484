/* Stand-in for the maker's framework: a supplier that runs once, on the first get, and keeps the value. */
package com.braletor.framework.util.function;

import java.util.function.Supplier;

public class HoldSupplier<T> implements Supplier<T> {

    private final Supplier<T> supplier;

    private boolean held;

    private T value;

    private HoldSupplier(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> HoldSupplier<T> create(Supplier<T> supplier) {
        return new HoldSupplier<>(supplier);
    }

    @Override
    public synchronized T get() {
        if (!held) {
            value = supplier.get();
            held = true;
        }
        return value;
    }
}
