package app.ui;

import com.ibm.icu.util.ULocale;

/**
 * The calendar that IndianCalendar, PersianCalendar and Calendar extend. The code doesn't give the class;
 * the text part is a renamed copy of ICU, so it is icu4j's Calendar. The subclasses name its hooks
 * differently file by file: each hook hands on to the callers' names in turn, and a subclass writes one
 * of them.
 */
public abstract class CalendarBase extends com.ibm.icu.util.Calendar {
    /** The Gregorian year of the day being computed, set before setDateFromDays runs. */
    public int gregorianYear;

    public CalendarBase(TimeZoneSource zone, LocaleHolder locale) {
        super(zone, new ULocale(locale.localeId));
    }

    // the callers' names for Calendar's static helpers
    public static int divideWithRemainder(int numerator, int denominator, int[] remainder) {
        return floorDivide(numerator, denominator, remainder);
    }

    public static int floorDivRem(long numerator, int denominator, int[] remainder) {
        return floorDivide(numerator, denominator, remainder);
    }

    public static long floorDiv(long numerator, long denominator) {
        return floorDivide(numerator, denominator);
    }

    public static boolean isGregorianLeap(int year) {
        return isGregorianLeapYear(year);
    }

    /** The Julian day (at noon) of the day before the first of this Gregorian month (0 = January). */
    public static int gregorianToJulianDay(int year, int month) {
        return (int) (java.time.LocalDate.of(year, month + 1, 1).toEpochDay() + 2440588L - 1L);
    }

    // the callers' names for Calendar's field access
    public final void setField(int field, int value) {
        internalSet(field, value);
    }

    public final int readValue(int field, int defaultValue) {
        return internalGet(field, defaultValue);
    }

    public final int dateOf(int field, int defaultValue) {
        return internalGet(field, defaultValue);
    }

    public final int readField(int a, int b) {
        return newerField(a, b);
    }

    public final int latestField(int a, int b) {
        return newerField(a, b);
    }

    // Calendar's hooks, handed on to the subclasses' names
    @Override
    protected int handleGetLimit(int field, int limitType) {
        return getTableValue(field, limitType);
    }

    public int getTableValue(int field, int limitType) {
        return getSpecialDay(field, limitType);
    }

    public int getSpecialDay(int field, int limitType) {
        throw new IllegalStateException("the calendar gives no field limits");
    }

    @Override
    protected int handleComputeMonthStart(int extendedYear, int month, boolean useMonth) {
        return toDays(extendedYear, month, useMonth);
    }

    public int toDays(int extendedYear, int month, boolean useMonth) {
        return getFixedDate(extendedYear, month, useMonth);
    }

    public int getFixedDate(int extendedYear, int month, boolean useMonth) {
        throw new IllegalStateException("the calendar gives no month start");
    }

    @Override
    protected int handleGetExtendedYear() {
        return getLeapMonthIndex();
    }

    public int getLeapMonthIndex() {
        return getDefaultYear();
    }

    public int getDefaultYear() {
        return newerField(EXTENDED_YEAR, YEAR) == EXTENDED_YEAR ? internalGet(EXTENDED_YEAR, 1) : internalGet(YEAR, 1);
    }

    @Override
    protected int handleGetMonthLength(int extendedYear, int month) {
        return getDaysInMonth(extendedYear, month);
    }

    public int getDaysInMonth(int extendedYear, int month) {
        return super.handleGetMonthLength(extendedYear, month);
    }

    @Override
    protected int handleGetYearLength(int extendedYear) {
        return adjustYear(extendedYear);
    }

    public int adjustYear(int extendedYear) {
        return getDaysInYear(extendedYear);
    }

    public int getDaysInYear(int extendedYear) {
        return super.handleGetYearLength(extendedYear);
    }

    @Override
    protected void handleComputeFields(int julianDay) {
        gregorianYear = getGregorianYear();
        setDateFromDays(julianDay);
    }

    public void setDateFromDays(int julianDay) {
        fromFixedDate(julianDay);
    }

    public void fromFixedDate(int julianDay) {
        super.handleComputeFields(julianDay);
    }

    @Override
    protected int getRelatedYearDifference() {
        return getEpoch();
    }

    public int getEpoch() {
        return getMaxYear();
    }

    public int getMaxYear() {
        return super.getRelatedYearDifference();
    }
}
