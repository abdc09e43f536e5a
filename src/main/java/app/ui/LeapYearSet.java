package app.ui;

import com.ibm.icu.util.Calendar;

/**
 * PersianCalendar's exception years: years the 33-year cycle makes leap but that are not, the leap day
 * moving to the year after. The code doesn't give the list; its data comes from icu4j's Persian calendar.
 */
public final class LeapYearSet {
    public boolean contains(int year) {
        int[] remainder = new int[1];
        CalendarBase.floorDivRem(year * 25L + 11L, 33, remainder);
        if (remainder[0] >= 8) {
            return false;
        }
        com.ibm.icu.util.PersianCalendar calendar = new com.ibm.icu.util.PersianCalendar();
        calendar.clear();
        calendar.set(Calendar.EXTENDED_YEAR, year);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_YEAR) == 365;
    }
}
