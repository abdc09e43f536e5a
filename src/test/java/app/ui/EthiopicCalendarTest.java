/*
 * Places Ethiopic calendars at Gregorian dates, midnight UTC, and reads back era, year, month and
 * day for the plain ethiopic keyword and the amete-alem keyword, whose year for the same day is
 * 5500 higher (7516 against 2016).
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Gregorian dates read in the Ethiopic calendar, in both eras. */
class EthiopicCalendarTest {
	/**
	 * The locale's calendar keyword picks the type the calendar reports; the instant comes from an
	 * ICU Gregorian calendar in UTC.
	 */
	static EthiopicCalendar at(String locale, int year, int month, int day) {
		EthiopicCalendar calendar = new EthiopicCalendar(TimeZoneSource.UTC, new LocaleHolder(locale));
		com.ibm.icu.util.GregorianCalendar gregorian = new com.ibm.icu.util.GregorianCalendar(TimeZoneSource.UTC);
		gregorian.clear();
		// ICU months count from zero, so September (9) is set as 8.
		gregorian.set(year, month - 1, day);
		calendar.setTimeInMillis(gregorian.getTimeInMillis());
		return calendar;
	}

	@Test
	void newYearAndEras() {
		EthiopicCalendar calendar = at("am_ET@calendar=ethiopic", 2023, 9, 12);
		assertEquals("ethiopic", calendar.getType());
		assertEquals(1, calendar.get(CalendarBase.ERA));
		assertEquals(2016, calendar.get(CalendarBase.YEAR));
		assertEquals(0, calendar.get(CalendarBase.MONTH));
		assertEquals(1, calendar.get(CalendarBase.DATE));
		// the thirteenth month holds the last five days of the year
		assertEquals(12, at("am_ET@calendar=ethiopic", 2023, 9, 11).get(CalendarBase.MONTH));

		EthiopicCalendar ameteAlem = at("am_ET@calendar=ethiopic-amete-alem", 2023, 9, 12);
		assertEquals("ethiopic-amete-alem", ameteAlem.getType());
		assertEquals(0, ameteAlem.get(CalendarBase.ERA));
		assertEquals(7516, ameteAlem.get(CalendarBase.YEAR));
	}
}
