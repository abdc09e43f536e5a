/*
 * Converts between Gregorian dates and day counts from 1970-01-01 with proleptic arithmetic.
 * toJulianDay goes from a date to a day count, and toCalendarDate splits a day count into 400-,
 * 100-, 4- and 1-year cycles. fillDate and fillDateTime expand that into month, day, weekday and
 * time of day. floorDiv and divMod round toward negative infinity, so days before 1970 also work.
 */
package app.ui;

/**
 * Static helpers for Gregorian calendar arithmetic on day counts and
 * millisecond counts since 1970-01-01.
 */
public abstract class DateUtil {

    /**
     * Twelve common-year month lengths followed by twelve leap-year ones; leap years index at
     * month + 12.
     */
    public static final int[] DAYS_IN_MONTH = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    /**
     * Zero-based day of year on which each month starts, common year first, then leap year.
     */
    public static final int[] DAY_OF_YEAR_START = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335 };

    public static final boolean isLeapYear(int yr) {
        return (yr & 3) == 0 && (yr % 100 != 0 || yr % 400 == 0);
    }

    public static final int daysInMonth(int yr, int mo) {
        return DAYS_IN_MONTH[mo + (isLeapYear(yr) ? 12 : 0)];
    }

    // Day count since 1970-01-01 for a year, zero-based month and day of month.
    public static long toJulianDay(int y, int mo, int d) {
        int y2 = y - 1;
        long year4Div = DateUtil.floorDiv(y2, 4);
        long century100Div = DateUtil.floorDiv(y2, 100);
        long century400Div = DateUtil.floorDiv(y2, 400);
        int leapDays = isLeapYear(y) ? 12 : 0;
        // The day argument is one-based: toJulianDay(1970, 0, 1) sums 719164 + 0 + 1, and the two
        // constants net to -719165, giving 0.
        return y2 * 365 + year4Div - century100Div + century400Div + 2 + DAY_OF_YEAR_START[mo + leapDays] + d + 1721423L
                - 2440588L;
    }

    // Returns (year, one-based day of year) for a day count since 1970-01-01.
    public static DivMod toCalendarDate(long dayNumber) {
        // Adding 719162 counts days from 0001-01-01. Day 0 gives 4 cycles of 400, 3 of 100, 17 of
        // 4 and 1 year with remainder 0, so base is 1968, the year is 1970 and the day is 1.
        DivMod cycles400 = DateUtil.divMod(146097, dayNumber + 719162L);
        DivMod cycles100 = DateUtil.divMod(36524, ((Integer) cycles400.remainder).intValue());
        DivMod cycles4 = DateUtil.divMod(1461, ((Integer) cycles100.remainder).intValue());
        DivMod years = DateUtil.divMod(365, ((Integer) cycles4.remainder).intValue());
        long base = (Long) cycles400.quotient * 400L;
        base = (Long) cycles100.quotient * 100L + base;
        base = (Long) cycles4.quotient * 4L + base;
        int year = (int) ((Long) years.quotient + base);
        int yearDay = (Integer) years.remainder;
        // A quotient of 4 occurs only on the last day of a leap year. There base + quotient
        // already names that year, and the day is pinned to 366.
        if (((Long) cycles100.quotient).longValue() != 4L && ((Long) years.quotient).longValue() != 4L) {
            year++;
        } else {
            yearDay = 365;
        }
        yearDay++;
        return new DivMod(year, yearDay);
    }

    public static int[] fillDate(long dayNumber, int[] arrInt) {
        DivMod divMod;
        if (arrInt == null || arrInt.length < 5) {
            arrInt = new int[5];
        }
        int year = ((Integer) (divMod = DateUtil.toCalendarDate(dayNumber)).quotient).intValue();
        int yearDay = ((Integer) divMod.remainder).intValue();
        int leapExtra = DateUtil.isLeapYear(year) ? 1 : 0;
        int boundary = 59 + leapExtra;
        int adj = (yearDay <= boundary) ? 0 : (leapExtra == 0 ? 2 : 1);
        // Gives the zero-based month; adj shifts days after February as if February had 30 days.
        // Example: common-year day 60 gives (12*61+6)/367 = 2 (March) and day 60 - 59 = 1.
        int month = (12 * (yearDay - 1 + adj) + 6) / 367;
        int day = yearDay - DAY_OF_YEAR_START[month + leapExtra * 12];
        // Weekday runs 1..7 with Sunday as 1: day 0, a Thursday, gives 5, and a zero remainder
        // becomes 7.
        int weekday = (int) ((dayNumber + 719164L) % 7L);
        if (weekday < 1) {
            weekday += 7;
        }
        arrInt[0] = year;
        arrInt[1] = month;
        arrInt[2] = day;
        arrInt[3] = weekday;
        arrInt[4] = yearDay;
        return arrInt;
    }

    public static int[] fillDateTime(long milliEpoch, int[] arrInt) {
        DivMod divMod;
        if (arrInt == null || arrInt.length < 6) {
            arrInt = new int[6];
        }
        // fillDate reuses the array of at least six slots, and slot 5 receives the milliseconds
        // into the day.
        DateUtil.fillDate(((Long) (divMod = DateUtil.divMod(86400000, milliEpoch)).quotient).longValue(), arrInt);
        arrInt[5] = ((Integer) divMod.remainder).intValue();
        return arrInt;
    }

    public static long floorDiv(long x, long y) {
        // For negative x this rounds down, given a positive y: floorDiv(-1, 4) is -1.
        return x >= 0L ? x / y : (x + 1L) / y - 1L;
    }

    /**
     * The remainder always falls in [0, divisor): divMod(7, -1) yields quotient -1 and remainder
     * 6.
     */
    public static DivMod divMod(int divisor, long addend) {
        if (addend >= 0L) {
            return new DivMod(DateUtil.floorDiv(addend, (long) divisor), (int) (addend % (long) divisor));
        }
        long quot = DateUtil.floorDiv(addend, (long) divisor);
        return new DivMod(quot, (int) (addend - quot * (long) divisor));
    }
}
