/* Stand-in for the maker's framework: an optional filter value. */
package com.braletor.framework.util.optional;

import java.util.Optional;
import java.util.Date;

public class OptionalDate {

    private final Optional<Date> value;

    private OptionalDate(Optional<Date> value) {
        this.value = value;
    }

    public static OptionalDate of(Date value) {
        return new OptionalDate(Optional.ofNullable(value));
    }

    public static OptionalDate empty() {
        return new OptionalDate(Optional.empty());
    }

    public Optional<Date> out() {
        return value;
    }
}
