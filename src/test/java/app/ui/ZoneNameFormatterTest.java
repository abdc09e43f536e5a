package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Generic and location names of a time zone, as a locale writes them. */
class ZoneNameFormatterTest {
	@Test
	void namesAZoneByMetaZoneOrByItsCity() {
		ZoneNameFormatter names = new ZoneNameFormatter(new LocaleHolder("en_US"), null);
		TimeZoneSource losAngeles = TimeZoneSource.ofId("America/Los_Angeles", TimeZoneSource.ZONE_TYPE, true);
		long january = 1_704_067_200_000L; // 2024-01-01
		assertEquals("Pacific Time", names.getDisplayName(losAngeles, MarkerKind.LONG, january));
		assertEquals("PT", names.getDisplayName(losAngeles, MarkerKind.SHORT, january));
		// the United States have many zones, so the city names it
		assertEquals("Los Angeles Time", names.getDisplayName(losAngeles, MarkerKind.LOCATION, january));
		// Japan has one zone, so the country names it
		assertEquals("Japan Time", names.getDisplayName(TimeZoneSource.ofId("Asia/Tokyo", TimeZoneSource.ZONE_TYPE, true), MarkerKind.LOCATION, january));
	}
}
