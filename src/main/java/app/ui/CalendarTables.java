package app.ui;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.IslamicCalendar.CalculationType;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

// claimed by text
/**
 * The code doesn't give this class: ArithmeticCalendar's tables for the years 1300..1600 and the
 * civil calendar it falls back to outside them. The tables aren't in the program, so they are read
 * once from icu4j's own Umm al-Qura calendar: per year, the start's difference from the mean-year
 * estimate ArithmeticCalendar uses, and a mask with bit 11 - month set for each 30-day month.
 */
public final class CalendarTables {
    /** The civil (arithmetic) Islamic calendar. */
    public static final IslamicCalendar lunar = new IslamicCalendar();
    public static final int[] yearOffsets = new int[301];
    public static final int[] leapMasks = new int[301];

    static {
        com.ibm.icu.util.IslamicCalendar cal = new com.ibm.icu.util.IslamicCalendar(TimeZone.GMT_ZONE, ULocale.ROOT);
        cal.setCalculationType(CalculationType.ISLAMIC_UMALQURA);
        for (int i = 0; i <= 300; i++) {
            for (int month = 0; month < 12; month++) {
                cal.clear();
                cal.set(Calendar.EXTENDED_YEAR, 1300 + i);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                if (month == 0) {
                    int start = cal.get(Calendar.JULIAN_DAY) - 1948440;
                    yearOffsets[i] = start - (int) ((354.3672 * i) + 460322.05 + 0.5);
                }
                if (cal.getActualMaximum(Calendar.DAY_OF_MONTH) == 30) {
                    leapMasks[i] |= 1 << (11 - month);
                }
            }
        }
    }
}
