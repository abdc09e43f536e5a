/*
 * Exercises TimeZoneInfo as made by forId from a zone id. computeFields fills a two-slot int
 * array, raw offset first and daylight saving second. The instant it is given is read either as
 * UTC or as local time. The tests also check that a clone changes its raw offset without touching
 * the zone it was copied from, and that a frozen zone's unfrozen copy is a separate, unfrozen
 * object.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The adapter over a java.util zone: an id it doesn't know, the offsets at a UTC and at a local time, and copies. */
class TimeZoneInfoTest {
    /**
     * One hour in milliseconds, the unit of every offset checked here.
     */
    private static final int HOUR = 3600000;
    // 2024-07-03 12:00, summer time in New York.
    private static final long JULY_NOON = 1720008000000L;

    @Test
    void anUnknownIdGivesNoZone() {
        assertNull(TimeZoneInfo.forId("Nowhere/Atlantis"));
    }

    @Test
    void offsetsAreTheRawOffsetAndTheDaylightSaving() {
        TimeZoneInfo zone = TimeZoneInfo.forId("America/New_York");
        int[] utc = new int[2];
        // false reads the instant as UTC and true as local time. Mid-July is far from any switch
        // of the clocks, so both readings give -5 h raw and 1 h saving.
        zone.computeFields(JULY_NOON, utc, false);
        assertEquals(-5 * HOUR, utc[0]);
        assertEquals(HOUR, utc[1]);
        int[] local = new int[2];
        zone.computeFields(JULY_NOON, local, true);
        assertEquals(-5 * HOUR, local[0]);
        assertEquals(HOUR, local[1]);
    }

    @Test
    void aCopyTakesItsOwnRawOffset() {
        TimeZoneInfo zone = TimeZoneInfo.forId("America/New_York");
        TimeZoneInfo copy = (TimeZoneInfo) zone.clone();
        // Only the copy is changed: the original still reports -5 h, so the two do not share their
        // raw offset.
        copy.setRawOffset(-3 * HOUR);
        int[] offsets = new int[2];
        copy.computeFields(JULY_NOON, offsets, false);
        assertEquals(-3 * HOUR, offsets[0]);
        // The same array is reused: computeFields overwrites slot 0 with the original zone's
        // value.
        zone.computeFields(JULY_NOON, offsets, false);
        assertEquals(-5 * HOUR, offsets[0]);
    }

    @Test
    void anUnfrozenCopyOfAFrozenZoneIsANewZone() {
        TimeZoneInfo zone = TimeZoneInfo.forId("America/New_York");
        zone.freeze();
        TimeZoneSource thawed = zone.unfrozenCopy();
        assertNotSame(zone, thawed);
        assertFalse(thawed.isFrozen());
    }
}
