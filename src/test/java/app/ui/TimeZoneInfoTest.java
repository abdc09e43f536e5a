package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The adapter over a java.util zone: an id it doesn't know, and the offsets at a UTC and at a local time. */
class TimeZoneInfoTest {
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
        zone.computeFields(JULY_NOON, utc, false);
        assertEquals(-5 * HOUR, utc[0]);
        assertEquals(HOUR, utc[1]);
        int[] local = new int[2];
        zone.computeFields(JULY_NOON, local, true);
        assertEquals(-5 * HOUR, local[0]);
        assertEquals(HOUR, local[1]);
    }
}
