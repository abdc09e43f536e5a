/*
 * A time-zone rule that recurs every year from startYear on, with no end year. computeDate turns
 * the TransitionRule into one instant for a given year. The date is either the exact month and day
 * (mode 0) or a wanted weekday, searched forward or backward from a base day. The rule's time of
 * day is then shifted by the given offsets, depending on timeType. nextStart and previousStart
 * take the year of the target, then move one year on or back when that year's instant falls on the
 * wrong side of the target.
 */
package app.ui;

import java.util.Date;

public final class RecurringDateRule extends TimeZoneRule {
  private static final long serialVersionUID = -8870666707791230688L;

  public final TransitionRule rule;
  public final int startYear;

  public RecurringDateRule(String name, int rawOffset, int dstSavings,
                           TransitionRule rule, int startYear) {
    super(name, rawOffset, dstSavings);
    this.rule = rule;
    this.startYear = startYear;
  }

  public final Date computeDate(int year, int prevOffset, int nextOffset) {
    // Years before startYear have no transition and give null.
    if (year < this.startYear || year > 2147483647) {
      return null;
    } else {
      // day number of the transition
      long day;
      // Mode 0 uses the exact month and day, with no weekday search.
      if (this.rule.mode == 0) {
        day = DateUtil.toJulianDay(year,
          this.rule.month,
          this.rule.dayOfMonth);
      } else {
        boolean after = true;
        long baseDay;
        if (this.rule.mode == 1) {
          int weekOfMonth = this.rule.weekOfMonth;
          // A positive week counts forward from the 1st; for example, week 2 starts the search at
          // day 8 and moves forward to the wanted weekday.
          if (weekOfMonth > 0) {
            baseDay = DateUtil.toJulianDay(year, this.rule.month, 1) + (weekOfMonth - 1) * 7;
          } else {
            // A negative week counts back from the month's last day: -1 starts at the last day, -2
            // seven days earlier, and the search goes backward.
            after = false;
            int month = this.rule.month;
            int lastDay = DateUtil.daysInMonth(year, month);
            baseDay = DateUtil.toJulianDay(year, month, lastDay) + (weekOfMonth + 1) * 7;
          }
        } else {
          // Other modes start at month and dayOfMonth. Mode 3 searches backward, for the weekday
          // on or before that day; every other mode searches forward, on or after.
          int month = this.rule.month;
          int dayOfMonth = this.rule.dayOfMonth;
          if (this.rule.mode == 3) {
            after = false;
            // A day 29 in month 1 becomes 28 when the year is not a leap year.
            if (month == 1 && dayOfMonth == 29 && !DateUtil.isLeapYear(year)) {
              dayOfMonth--;
            }
          }
          baseDay = DateUtil.toJulianDay(year, month, dayOfMonth);
        }
        // weekday of the base day, 1..7
        int weekday;
        // The result is (baseDay + 5) mod 7, with 0 mapped to 7; for example, baseDay 2 gives 7
        // mod 7 = 0, so weekday is 7.
        if ((weekday = ((Integer) DateUtil.divMod(7, baseDay + 5L).second).intValue()) == 0) {
          weekday = 7;
        }
        // shift to the wanted weekday, forward or backward
        int delta = this.rule.dayOfWeek - weekday;
        if (after) {
          if (delta < 0) {
            delta += 7;
          }
        } else if (delta > 0) {
          delta -= 7;
        }
        day = baseDay + delta;
      }

      // The day number is converted to milliseconds at 86,400,000 per day.
      long millis = day * 86400000L;
      TransitionRule current = this.rule;
      millis = millis + current.timeOfDay;
      int timeType;
      // timeType 2 leaves the time as it is, every other type subtracts prevOffset, and type 0
      // also subtracts nextOffset. For example, type 0 with both offsets at 3,600,000 moves a time
      // of day of 7,200,000 to 0.
      if ((timeType = current.timeType) != 2) {
        millis -= (long) prevOffset;
      }

      if (timeType == 0) {
        millis -= (long) nextOffset;
      }

      return new Date(millis);
    }
  }

  public final Date getFirstStart(int prevOffset, int nextOffset) {
    return this.computeDate(startYear,
      prevOffset,
      nextOffset);
  }

  @Override
  public final Date nextStart(int prevOffset,
                        int nextOffset,
                        long target) {
    // Takes the day count of the target from divMod, turns it into a calendar date and keeps its
    // year.
    int firstYear = (Integer) DateUtil.toCalendarDate((Long) DateUtil.divMod(86400000, target).first).first;
    // Before startYear, the first transition is the next one.
    if (firstYear < startYear) {
      return this.computeDate(startYear, prevOffset, nextOffset);
    } else {
      Date date = this.computeDate(
        firstYear, prevOffset, nextOffset);
      // A transition at or before target is not the next one, so the following year's is used.
      if (date != null && (date.getTime() < target
        || date.getTime() == target)) {
        date = this.computeDate(
          firstYear + 1,
          prevOffset,
          nextOffset);
      }

      return date;
    }
  }

  public final Date previousStart(int prevOffset,
                            int nextOffset,
                            boolean inclusive,
                            long target) {
    int firstYear = (Integer) DateUtil.toCalendarDate((Long) DateUtil.divMod(86400000, target).first).first;
    if (firstYear > 2147483647) return null;
    else {
      Date date = this.computeDate(
        firstYear,
        prevOffset,
        nextOffset);
      // A transition later than target, or equal to it when not inclusive, is too late, so the
      // year before is tried. That gives null when the year before is earlier than startYear, as
      // does any target before startYear.
      if (date != null && (date.getTime() > target || !inclusive && date.getTime() == target)) {
        date = this.computeDate(firstYear - 1,
          prevOffset,
          nextOffset);
      }

      return date;
    }
  }

  @Override
  public final String toString() {
    StringBuilder buf = new StringBuilder();
    buf.append(super.toString());
    buf.append(", rule={" + rule + "}");
    buf.append(", startYear=" + startYear);
    // No end year is kept, so the text is always max.
    buf.append(", endYear=");
    buf.append("max");
    return buf.toString();
  }
}
