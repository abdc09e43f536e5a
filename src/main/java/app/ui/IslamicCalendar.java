/*
 * Does day arithmetic for a lunar calendar with 12 months of alternating 30 and 29 days and years
 * of 354 or 355 days. The longer years are chosen by (11*year+14) mod 30. visitRange turns a day
 * number into year, month, day of month and day of year, and passes each to its own callback.
 */
package app.ui;

import java.util.function.IntConsumer;

public class IslamicCalendar implements TileSource {
    @Override
    public boolean isEmpty() {
        return !(this instanceof AssetKind);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public long getLength() {
        return 1948440L;
    }

    public final long yearStartDay(int year) {
        // Example: year 1 gives 0 + floor(14/30) = 0, and year 2 gives 354 + floor(25/30) = 354.
        return (long) ((year - 1) * 354) + (long) Math.floor((double) (11 * year + 3) / 30.0);
    }

    @Override
    public final long findRange(int year, int unit) {
        // The month offset is ceil(29.5*m): month 1 starts 30 days in and month 2 starts 59 days
        // in. Units of 12 or more carry into the year.
        return this.yearStartDay(unit / 12 + year) + (long) Math.ceil(29.5 * (double) (unit % 12));
    }

    @Override
    public final int lookup(int year, int unit) {
        // Even months have 30 days and odd months 29; month 11 gains a day in 355-day years.
        return (unit % 2 != 0 ? 29 : 30) + (unit == 11 && (year * 11 + 14) % 30 < 11 ? 1 : 0);
    }

    @Override
    public final int countOf(int year) {
        return (11 * year + 14) % 30 < 11 ? 355 : 354;
    }

    @Override
    public final void visitRange(long rangeStart, long rangeEnd, IntConsumer callback, IntConsumer rowCallback, IntConsumer columnCallback, IntConsumer dayCallback) {
        rangeStart -= this.getLength();
        long day = rangeStart;
        int year = (int) Math.floor((30.0 * (double) day + 10646.0) / 10631.0);
        // The month index is capped at 11, so late days in a year stay in the last month.
        int row = Math.min((int) Math.ceil(((double) day - 29.0 - (double) this.yearStartDay(year)) / 29.5), 11);
        
        callback.accept(year);
        rowCallback.accept(row);
        columnCallback.accept((int) (day - this.findRange(year, row)) + 1);
        dayCallback.accept((int) (rangeStart - this.yearStartDay(year) + 1L));
    }
}
