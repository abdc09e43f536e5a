/*
 * Converts between a running day count and year, month and day for a calendar of twelve 29- or
 * 30-day months. For years 1300 to 1600 the values come from CalendarTables: a linear start-day
 * estimate corrected by yearOffsets, and a per-year bit mask in leapMasks for month lengths. Other
 * years go to CalendarTables.lunar. visitRange is built from getYearStartDay, countOf, lookup and
 * findRange, so these must agree for a day to map back to its month.
 */
package app.ui;

import java.util.function.IntConsumer;

/**
 * Calendar whose years 1300 to 1600 are computed from lookup tables; other years go to the fallback calendar.
 */
public final class ArithmeticCalendar implements TileSource {
    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final long getLength() {
        return 1948440L;
    }

    /**
     * Returns the start day relative to the 1948440 shift that visitRange subtracts. For example,
     * 1300 gives (int) 460322.55 = 460322 plus yearOffsets[0], and 1301 gives (int) 460676.9172 =
     * 460676 plus yearOffsets[1].
     */
    public final long getYearStartDay(int year) {
        if (year < 1300 || year > 1600) {
            return CalendarTables.lunar.yearStartDay(year);
        }
        int i = year - 1300;
        return (int) ((354.3672 * i) + 460322.05 + 0.5) + CalendarTables.yearOffsets[i];
    }

    @Override
    public final long findRange(int year, int month) {
        // A month number past 11 rolls into later years: (1400, 14) becomes year 1401, month 2,
        // and the loop then adds the lengths of months 0 and 1.
        int yearIndex = year + (month / 12);
        int monthIndex = month % 12;
        if (yearIndex < 1300) {
            return CalendarTables.lunar.findRange(yearIndex, monthIndex);
        }
        long start = getYearStartDay(yearIndex);
        for (int i = 0; i < monthIndex; ++i) {
            start += lookup(yearIndex, i);
        }
        return start;
    }

    @Override
    public final int lookup(int year, int month) {
        if (year < 1300 || year > 1600) {
            return CalendarTables.lunar.lookup(year, month);
        }
        // Month 0 tests bit 11 of the year's mask and month 11 tests bit 0.
        if ((CalendarTables.leapMasks[year - 1300] & (1 << (11 - month))) != 0) {
            return 30;
        }
        return 29;
    }

    @Override
    public final int countOf(int year) {
        // Outside the table the year length comes from arithmetic rather than the fallback
        // calendar; for 1601, 1601*11+14 = 17625 and 17625 % 30 = 15, so the year has 354 days.
        if (year < 1300 || year > 1600) {
            // 355 days when the 30-year cycle rule marks a leap year, else 354
            return ((year * 11 + 14) % 30 < 11 ? 1 : 0) + 354;
        }
        int total = 0;
        for (int i = 0; i < 12; ++i) {
            total += lookup(year, i);
        }
        return total;
    }

    @Override
    public final void visitRange(long day, long passThrough, IntConsumer yearSink, IntConsumer monthSink, IntConsumer dayOfMonthSink, IntConsumer dayOfYearSink) {
        long days = day - 1948440L;
        if (days < this.getYearStartDay(1300)) {
            CalendarTables.lunar.visitRange(day, passThrough, yearSink, monthSink, dayOfMonthSink, dayOfYearSink);
            return;
        }
        // start just below the estimated year and step forward until the day falls inside it
        int year = (int) ((days - 460322.55) / 354.3672) + 1299;
        // Because year is pre-incremented, offset is the 1-based day inside the year being tested;
        // an offset above that year's length moves on to the following year.
        long offset = 1L;
        int month = 0;
        while (offset > 0L) {
            long calc = this.getYearStartDay(++year);
            offset = days - calc + 1L;
            if (offset == this.countOf(year)) {
                month = 11;
                break;
            }
            if (offset < this.countOf(year)) {
                for (int i = this.lookup(year, month); offset > i; offset -= i, i = this.lookup(year, ++month)) {
                    // skip whole months until the remainder fits
                }
                break;
            }
        }
        yearSink.accept(year);
        monthSink.accept(month);
        dayOfMonthSink.accept((int) (days - this.findRange(year, month)) + 1);
        dayOfYearSink.accept((int) (days - this.getYearStartDay(year) + 1L));
    }
}
