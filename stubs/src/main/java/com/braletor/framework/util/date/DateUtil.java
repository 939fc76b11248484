/* Stand-in for the maker's framework: date arithmetic. */
package com.braletor.framework.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {

    private DateUtil() {
    }

    public static Date addTimeUnit(TimeSectionType unit, Date date, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(unit.calendarField(), amount);
        return calendar.getTime();
    }

    /** The start of the unit that holds date (a week starts on Monday). */
    public static Date getCleanedTauchDateUnit(TimeSectionType unit, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        if (unit == TimeSectionType.second) {
            return calendar.getTime();
        }
        calendar.set(Calendar.SECOND, 0);
        if (unit == TimeSectionType.minute) {
            return calendar.getTime();
        }
        calendar.set(Calendar.MINUTE, 0);
        if (unit == TimeSectionType.hour) {
            return calendar.getTime();
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        if (unit == TimeSectionType.week) {
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (unit == TimeSectionType.month) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else if (unit == TimeSectionType.year) {
            calendar.set(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTime();
    }

    /** Milliseconds since the start of the unit that holds date. */
    public static long getOverflowTime(TimeSectionType unit, Date date) {
        return date.getTime() - getCleanedTauchDateUnit(unit, date).getTime();
    }

    public static String toMilSecondsNumeric(Date date) {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
    }
}
