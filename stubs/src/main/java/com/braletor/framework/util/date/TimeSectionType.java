/* Stand-in for the maker's framework: units of time. */
package com.braletor.framework.util.date;

import java.util.Calendar;

public enum TimeSectionType {
    second(Calendar.SECOND), minute(Calendar.MINUTE), hour(Calendar.HOUR_OF_DAY), day(Calendar.DAY_OF_MONTH),
    week(Calendar.WEEK_OF_YEAR), month(Calendar.MONTH), year(Calendar.YEAR);

    private final int calendarField;

    TimeSectionType(int calendarField) {
        this.calendarField = calendarField;
    }

    public int calendarField() {
        return calendarField;
    }
}
