package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import org.junit.jupiter.api.Test;

/** ICU's resource data read through the text code's bundle and visitor classes. */
class ResourceDataTest {

	/** supplementalData's calendarPreferenceData walked by a Visitor, table by table, array by array. */
	@Test
	void regionCalendarsComeFromTheSupplementalData() {
		Map<?, ?> calendars = new CalendarPreferenceLoader().regionCalendars;
		assertEquals("buddhist", calendars.get("TH"));
		assertEquals("persian", calendars.get("IR"));
		// gregorian is the default and is not stored
		assertFalse(calendars.containsKey("US"));
	}

	/** metaZones' mapTimezones read as sub-bundles: a metazone's zone for each region. */
	@Test
	void metaZoneMapsRegionsToZones() {
		Map<?, ?> zones = (Map<?, ?>) new MetaZoneLoader().compute("America_Eastern", null);
		assertEquals("America/New_York", zones.get("001"));
		assertEquals("America/Toronto", zones.get("CA"));
		assertTrue(((Map<?, ?>) new MetaZoneLoader().compute("No_Such_Zone", null)).isEmpty());
	}
}
