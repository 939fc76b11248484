/* Stand-in for the maker's framework: an optional range of dates; either end may be open. */
package com.braletor.framework.util.optional;

import java.util.Date;
import java.util.Optional;

public class OptionalDateRange {

    private final Optional<Date> fromDate;

    private final Optional<Date> toDate;

    private OptionalDateRange(Optional<Date> fromDate, Optional<Date> toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public static OptionalDateRange of(Date fromDate, Date toDate) {
        return new OptionalDateRange(Optional.ofNullable(fromDate), Optional.ofNullable(toDate));
    }

    public Optional<Date> outFromDate() {
        return fromDate;
    }

    public Optional<Date> outToDate() {
        return toDate;
    }
}
