/* Stand-in for betterpickers' MonthAdapter (not served here): only its CalendarDay, a day of a month. */
package com.codetroopers.betterpickers.calendardatepicker;

import java.util.Calendar;

public class MonthAdapter {
    private MonthAdapter() {
    }

    public static class CalendarDay {
        public final int year, month, day;

        /** month counts from 0, as Calendar does. */
        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public long getDateInMillis() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            return c.getTimeInMillis();
        }
    }
}
