/*
 * Checks that TemporalConverter turns dates and offset times into calendars at the expected epoch
 * millisecond and zone, and that it rejects an Instant.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import org.junit.jupiter.api.Test;

/** java.time values turned into calendars for formatting. */
class TemporalConverterTest {
	@Test
	void datesAndOffsetsBecomeTheirInstantAndZone() {
		// Epoch day 1 gives one full day, 86,400,000 ms, so a LocalDate maps to midnight UTC.
		assertEquals(86_400_000L, TemporalConverter.fromTemporal(LocalDate.ofEpochDay(1)).getTimeInMillis());
		// 02:00 at +02:00 is midnight UTC, the epoch itself, and the zone keeps the 2 h offset
		// (7,200,000 ms).
		CalendarView offset = TemporalConverter.fromTemporal(OffsetDateTime.of(1970, 1, 1, 2, 0, 0, 0, ZoneOffset.ofHours(2)));
		assertEquals(0L, offset.getTimeInMillis());
		assertEquals(7_200_000, offset.getTimeZone().getRawOffset());
		// Monday is 5 January 1970, at noon UTC
		assertEquals(388_800_000L, TemporalConverter.fromDayOfWeek(DayOfWeek.MONDAY).getTimeInMillis());
	}

	@Test
	void instantIsRefused() {
		assertThrows(IllegalArgumentException.class, () -> TemporalConverter.fromTemporal(Instant.EPOCH));
	}
}
