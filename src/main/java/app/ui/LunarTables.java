package app.ui;

import com.ibm.icu.impl.CalendarAstronomer;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.IslamicCalendar.CalculationType;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

// claimed by text
/**
 * The code doesn't give this class: LunarCalendarSystem's month starts (days from the epoch
 * 1948440 to the first day of month index, counted from the first month of year 1) and the moon's
 * age at a time. Both come from icu4j, its astronomical Islamic calendar and its astronomer.
 */
public final class LunarTables {
    public static long monthStart(int index) {
        com.ibm.icu.util.IslamicCalendar cal = new com.ibm.icu.util.IslamicCalendar(TimeZone.GMT_ZONE, ULocale.ROOT);
        cal.setCalculationType(CalculationType.ISLAMIC);
        cal.clear();
        cal.set(Calendar.EXTENDED_YEAR, 1 + Math.floorDiv(index, 12));
        cal.set(Calendar.MONTH, Math.floorMod(index, 12));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.get(Calendar.JULIAN_DAY) - 1948440L;
    }

    /** The moon's age at the time, in radians: above 0 once the new moon has passed. */
    public static double dayFraction(long time) {
        return new CalendarAstronomer(time).getMoonAge();
    }
}
