/*
 * Checks DateUtil's day-number conversion against java.time's proleptic Gregorian calendar in both
 * directions, and how millisecond times before the epoch floor to a day.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

/** The Gregorian day arithmetic the time zone rules rest on, across leap and century years. */
class CoreDateTest {

    @Test
    void dayNumbersMatchTheProlepticCalendarBothWays() {
        // Stepping 997 days across about 1900 years on each side of the epoch lands on leap,
        // non-leap and century years.
        for (long n = -700_000; n <= 700_000; n += 997) {
            LocalDate date = LocalDate.ofEpochDay(n);
            int[] fields = DateUtil.fillDate(n, null);
            assertEquals(date.getYear(), fields[0], "year of " + date);
            assertEquals(date.getMonthValue() - 1, fields[1], "month of " + date);
            assertEquals(date.getDayOfMonth(), fields[2], "day of " + date);
            // The weekday field counts Sunday as 1: ISO Sunday 7 % 7 + 1 gives 1, and Monday 1
            // gives 2.
            assertEquals(date.getDayOfWeek().getValue() % 7 + 1, fields[3], "weekday of " + date);
            assertEquals(date.getDayOfYear(), fields[4], "day of year of " + date);
            assertEquals(n, DateUtil.toJulianDay(fields[0], fields[1], fields[2]), "day number of " + date);
        }
    }

    @Test
    void millisecondsBeforeTheEpochFloorToThePreviousDay() {
        int[] fields = DateUtil.fillDateTime(-1L, null);
        // -1 ms floors to 1969-12-31, a Wednesday (4), day 365, at the day's last millisecond,
        // 86399999.
        assertArrayEquals(new int[] {1969, 11, 31, 4, 365, 86_399_999}, fields);
        fields = DateUtil.fillDateTime(LocalDate.of(2000, 2, 29).toEpochDay() * 86_400_000L + 5, null);
        // 2000-02-29 is a Tuesday (3), and its day of year is 31 + 29 = 60.
        assertArrayEquals(new int[] {2000, 1, 29, 3, 60, 5}, fields);
    }
}
