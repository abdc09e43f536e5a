/*
 * Lunar calendar built on LunarTables month-start day numbers, with twelve months per year and
 * year 1 starting at month index 0. The month index is (year - 1) * 12 + month, and month and year
 * lengths are differences between consecutive starts. visitRange turns an absolute day number into
 * year, month, day of month and day of year.
 */
package app.ui;

import java.util.function.IntConsumer;

public final class LunarCalendarSystem implements TileSource {
   @Override
   public boolean isEmpty() {
      return false;
   }

   @Override
   public int getType() {
      return 1;
   }

   @Override
   public long getLength() {
      return 1948440L;
   }

   @Override
   public long findRange(int year, int month) {
      // month / 12 carries extra months into the year: year 2, month 13 gives (1 + 2 - 1) * 12 + 1
      // = 25.
      int index = (month / 12 + year - 1) * 12 + month % 12;
      return LunarTables.monthStart(index);
   }

   @Override
   public int lookup(int year, int count) {
      int index = (year - 1) * 12 + count;
      return (int)(LunarTables.monthStart(index + 1) - LunarTables.monthStart(index));
   }

   @Override
   public int countOf(int year) {
      int index = (year - 1) * 12;
      return (int)(LunarTables.monthStart(index + 12) - LunarTables.monthStart(index));
   }

   @Override
   public void visitRange(
      long day, long time, IntConsumer yearOut, IntConsumer monthOut, IntConsumer dayOut, IntConsumer dayOfYearOut
   ) {
      long offset = day - 1948440L;
      long target = day - 1948440L;
      // Estimate the month from the mean synodic month length, then correct downwards.
      int month = (int)Math.floor((double)offset / 29.530588853);
      long approxStart = (long)Math.floor((double)month * 29.530588853 - 1.0);
      // From 25 days into an estimated month, with a positive day fraction, the estimate moves one
      // month ahead; the loop below steps back while the table start lies after the target.
      if (offset - approxStart >= 25L && LunarTables.dayFraction(time) > 0.0) {
         month++;
      }

      while (LunarTables.monthStart(month) > target) {
         --month;
      }

      int year;
      // Negative indices fall before year 1: month -1 gives year 0, and month -13 gives year -1.
      if (month >= 0) {
         year = 1 + month / 12;
      } else {
         year = (month + 1) / 12;
      }

      // Keeps the month within 0..11 for negative indices; for example, -1 gives 11.
      int monthOfYear = (month % 12 + 12) % 12;
      yearOut.accept(year);
      monthOut.accept(monthOfYear);
      dayOut.accept((int)(target - this.findRange(year, monthOfYear)) + 1);
      // Both values are 1-based, so the first day of a month or year gives 1.
      dayOfYearOut.accept((int)(target - this.findRange(year, 0) + 1L));
   }
}
