package app.ui;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoLocalDate;
import java.time.chrono.ChronoLocalDateTime;
import java.time.temporal.ChronoField;
import java.time.temporal.Temporal;
import java.util.Calendar;
import java.util.Date;

public abstract class TemporalConverter {

	/**
	 * Converts the given {@code Temporal} into a calendar. Supported temporals are:
	 * <ul>
	 * <li>ZonedDateTime</li>
	 * <li>OffsetDateTime</li>
	 * <li>OffsetTime</li>
	 * <li>LocalDate</li>
	 * <li>LocalDateTime</li>
	 * <li>LocalTime</li>
	 * <li>ChronoLocalDate</li>
	 * <li>ChronoLocalDateTime</li>
	 * </ul>
	 * No other types are supported; {@link Instant} and any other type throw an
	 * {@link IllegalArgumentException}.
	 * @param dateTime Input temporal.
	 * @return Calendar representing the given temporal.
	 */
	public static CalendarView fromTemporal(Temporal dateTime) {
		// Instant carries no zone or calendar fields, so it is rejected before any other branch.
		if (dateTime instanceof Instant) {
			throw new IllegalArgumentException("java.time.Instant cannot be formatted, it does not have enough information");
		} else if (dateTime instanceof ZonedDateTime) {
			final ZonedDateTime zonedDateTime = (ZonedDateTime) dateTime;
			// Whole seconds are scaled to milliseconds and the millisecond of the second is added;
			// anything below a millisecond is dropped. For example, 1 s plus 500 ms gives 1500.
			final long time = zonedDateTime.toEpochSecond() * 1_000 + zonedDateTime.get(ChronoField.MILLI_OF_SECOND);
			final TimeZoneSource timezone = TimeZoneSource.ofId(zonedDateTime.getZone().getId(), TimeZoneSource.FALLBACK, false);
			return ofTimeMillis(time, timezone);
		} else if (dateTime instanceof OffsetDateTime) {
			final OffsetDateTime offsetDateTime = (OffsetDateTime) dateTime;
			final long time = offsetDateTime.toEpochSecond() * 1_000 + offsetDateTime.get(ChronoField.MILLI_OF_SECOND);
			final ZoneOffset offset = offsetDateTime.getOffset();
			// The offset is converted from seconds to milliseconds, so +02:00 becomes 7_200_000.
			return ofTimeMillis(time, new FixedZone(offset.getTotalSeconds() * 1_000, offset.getId()));
		} else if (dateTime instanceof OffsetTime) {
			// OffsetTime has no date, so today's date from the system clock is attached. The
			// resulting instant therefore depends on the day of the call.
			final OffsetDateTime offsetDateTime = ((OffsetTime) dateTime).atDate(LocalDate.now());
			final long time = offsetDateTime.toEpochSecond() * 1_000 + offsetDateTime.get(ChronoField.MILLI_OF_SECOND);
			final ZoneOffset offset = offsetDateTime.getOffset();
			return ofTimeMillis(time, new FixedZone(offset.getTotalSeconds() * 1_000, offset.getId()));
		} else if (dateTime instanceof LocalDate) {
			// Gives midnight UTC of that day. Epoch day 1 gives 86_400_000.
			final long time = ((LocalDate) dateTime).toEpochDay() * 86_400_000;
			return ofTimeMillis(time, TimeZoneSource.UTC);
		} else if (dateTime instanceof LocalDateTime) {
			final LocalDateTime localDateTime = (LocalDateTime)dateTime;
			// The offset comes from the system default zone's rules at this local time. Skipped or
			// repeated local times get whichever single offset ZoneRules picks.
			final long time = localDateTime.toEpochSecond(ZoneId.systemDefault().getRules().getOffset(localDateTime)) * 1_000 + localDateTime.get(ChronoField.MILLI_OF_SECOND);
			return ofTimeMillis(time, TimeZoneSource.systemDefault());
		} else if (dateTime instanceof LocalTime) {
			// Milliseconds since midnight, placed on 1970-01-01 UTC. 01:00 gives 3_600_000.
			final long time = ((LocalTime) dateTime).toNanoOfDay() / 1_000_000;
			return ofTimeMillis(time, TimeZoneSource.UTC);
		} else if (dateTime instanceof ChronoLocalDate) {
			final long time = ((ChronoLocalDate) dateTime).toEpochDay() * 86_400_000;
			return ofTimeMillis(time, TimeZoneSource.UTC);
		} else if (dateTime instanceof ChronoLocalDateTime) {
			return fromTemporal(LocalDateTime.from(dateTime));
		} else {
			throw new IllegalArgumentException("This type cannot be formatted: " + dateTime.getClass().getName());
		}
	}

	/**
	 * Creates a calendar for the given day of week.
	 * <strong>Note that all values are considered to be in UTC time zone!</strong>
	 * @param dayOfWeek DayOfWeek to construct a date for.
	 * @return Date representing the given day of week.
	 */
	public static CalendarView fromDayOfWeek(DayOfWeek dayOfWeek) {
		// Epoch day 0 was a Thursday, so Monday (value 1) maps to day 4, 5 January 1970. Noon
		// keeps the date clear of day boundaries. Monday gives 388_800_000.
		return TemporalConverter.ofTimeMillis((dayOfWeek.getValue() + 3) * 86_400_000L + 12 * 3600_000L, TimeZoneSource.UTC);
	}

	/**
	 * Creates a calendar for the given month.
	 * <strong>Note that all Month values are considered to be in proleptic Gregorian calendar!</strong>
	 * @param month Month to construct a date for.
	 * @return Date representing the given month in proleptic Gregorian calendar.
	 */
	public static CalendarView fromMonth(Month month) {
		// Steps of 31 days from 1 January 1970 drift at most seven days, so each value stays
		// inside its month. March lands on day 62, which is 4 March.
		return TemporalConverter.ofTimeMillis((month.getValue() - 1) * 31 * 86_400_000L + 12 * 3600_000L, TimeZoneSource.UTC);
	}

	public static CalendarView ofTimeMillis(long timeInMillis, TimeZoneSource timeZoneSource) {
		final CalendarView result = new CalendarView(timeZoneSource, LocaleHolder.getDefault());
		// Moving the Gregorian cutover to the earliest Date makes every date use Gregorian rules.
		result.setGregorianChange(new Date(Long.MIN_VALUE));
		result.setTimeInMillis(timeInMillis);
		return result;
	}

	public static com.ibm.icu.util.GregorianCalendar fromCalendar(Calendar calendar) {
		final TimeZoneSource timeZone = TimeZoneSource.ofId(calendar.getTimeZone().getID(), TimeZoneSource.FALLBACK, false);
		final com.ibm.icu.util.GregorianCalendar result;
		switch (calendar.getCalendarType()) {
			case "iso8601":
				result = new CalendarView(timeZone, LocaleHolder.calendarLocale(2));
				result.setGregorianChange(new Date(Long.MIN_VALUE));
				break;
			case "japanese":
				result = new com.ibm.icu.util.JapaneseCalendar(timeZone);
				break;
			case "buddhist":
				result = new com.ibm.icu.util.BuddhistCalendar(timeZone);
				break;
			// Unlike iso8601, this branch keeps the default Gregorian cutover.
			case "gregory":
			default:
				result = new CalendarView(timeZone, LocaleHolder.calendarLocale(2));
				break;
		}
		result.setLenient(calendar.isLenient());
		// The source's week settings replace the locale defaults of the new calendar.
		result.setFirstDayOfWeek(calendar.getFirstDayOfWeek());
		result.setMinimalDaysInFirstWeek(calendar.getMinimalDaysInFirstWeek());
		// The time is set last, after the settings that govern how fields are computed from it.
		result.setTimeInMillis(calendar.getTimeInMillis());
		return result;
	}
}
