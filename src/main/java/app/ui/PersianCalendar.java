package app.ui;

/**
 * Implements the Persian calendar. There are 6 months of 31 days, 5 months of 30 days, and the last month has 30 days
 * in leap years and 29 days the rest of the time.
 */
public final class PersianCalendar extends CalendarBase {
	/**
	 * Constructs a <code>PersianCalendar</code> with the given time
	 * zone and locale, set to the current time.
	 */
	public PersianCalendar(TimeZoneSource zone, LocaleHolder aLocale) {
		super(zone, aLocale);
		setTimeInMillis(System.currentTimeMillis());
	}

	/**
	 * Columns are normal length, leap-year length and the zero-based day of year the month starts
	 * on. 6 x 31 = 186 starts month 6, and 186 + 5 x 30 = 336 starts month 11.
	 */
	public static final int[][] MONTH_LENGTHS = {
		// len,leap len,start
		{31,31,  0}, //  0
		{31,31, 31}, //  1
		{31,31, 62}, //  2
		{31,31, 93}, //  3
		{31,31,124}, //  4
		{31,31,155}, //  5
		{30,30,186}, //  6
		{30,30,216}, //  7
		{30,30,246}, //  8
		{30,30,276}, //  9
		{30,30,306}, // 10
		{29,30,336}}; // 11

	public static final LeapYearSet LEAP_YEARS = new LeapYearSet();

	/**
	 * Years in LEAP_YEARS override the cycle. Eight of every 33 years are leap: year 1 gives (25 +
	 * 11) mod 33 = 3 and is leap, while year 2 gives 28 and is not.
	 */
	public static final boolean isLeapYear(int y) {
		// 1) Years in the exception set are not leap years
		if(LEAP_YEARS.contains(y)) {
			return false;
		}

		// 2) The year after an exception is a leap year
		if(LEAP_YEARS.contains(y-1)) {
			return true;
		}

		// 3) Otherwise follow the regular 33-year pattern
		final int[] remainder = new int[1];
		CalendarBase.floorDivRem(y * 25 + 11, 33, remainder);
		return (remainder[0] < 8);
	}

	public static final int[][] MONTH_OFFSETS = {
		{ 0, 0,  0,  0}, //  0
		/* YEAR */
		{-5000000, -5000000, 5000000, 5000000}, //  1
		/* MONTH */
		{  0,  0, 11, 11}, //  2
		{  1,  1, 52, 53}, //  3
		{ }, //  4
		/* DAY_OF_MONTH */
		{  1,  1, 29, 31}, //  5
		/* DAY_OF_YEAR */
		{  1,  1,365,366}, //  6
		{}, //  7
		{ -1, -1,  5,  5}, //  8
		{}, //  9
		{}, // 10
		{}, // 11
		{}, // 12
		{}, // 13
		{}, // 14
		{}, // 15
		{}, // 16
		{-5000000, -5000000, 5000000, 5000000}, // 17
		{}, // 18
		/* EXT_YEAR  */
		{-5000000, -5000000, 5000000, 5000000}, // 19
		{}, // 20
		{}, // 21
		{}, // 22
		/* MONTH */
		{0,0,11,11}}; // 23

	private static final long serialVersionUID = -6727306982975111643L;

	@Override
	public final int getSpecialDay(int month, int movesUsed) {
		return MONTH_OFFSETS[month][movesUsed];
	}

	@Override
	public final int getDaysInMonth(int y, int m) {
		if(m < 0 || m > 11) {
			final int[] remainder = new int[1];
			// Out-of-range months roll into neighbouring years by floor division. Month 13 becomes
			// month 1 of y+1, and month -1 becomes month 11 of y-1.
			y += CalendarBase.floorDivRem(m, 12, remainder);
			m = remainder[0];
		}
		return MONTH_LENGTHS[m][isLeapYear(y) ? 1 : 0];
	}

	@Override
	public final int getDaysInYear(int y) {
		return (isLeapYear(y) ? 366 : 365);
	}

	@Override
	public final int getFixedDate(int year, int month, boolean fields) {
		if(month < 0 || month > 11) {
			final int[] remainder = new int[1];
			year += CalendarBase.floorDivRem(month, 12, remainder);
			month = remainder[0];
		}

		// Start from the epoch
		long fixedDate = 1948319L;

		// floorDiv(8y+21, 33) counts the leap days before year y, which is 0 for year 1. Month 0
		// of year 1 thus gives 1948319, one less than fromFixedDate reads as its first day, so the
		// result is the day before the month starts.
		fixedDate += (year - 1L) * 365L +
			CalendarBase.floorDiv(year * 8L + 21L, 33L);

		if(LEAP_YEARS.contains(year-1)) {
			fixedDate--;
		}

		// Add the number of days up to the first day of month in the
		// given year.
		if(month != 0) {
			fixedDate = fixedDate + MONTH_LENGTHS[month][2]; // start
		}

		return (int)fixedDate;
	}

	@Override
	public final int getDefaultYear() {
		return latestField(19, 1) == 19 ?
			dateOf(19, 1) : dateOf(1, 1);
	}

	@Override
	public final void fromFixedDate(int fd) {
		// Days since the epoch
		final long fixedDate = fd - 1948320;

		// Estimate the year from the 33-year pattern
		final int prevYear = (int) CalendarBase.floorDiv(fixedDate * 33L + 3L, 12053L);
		int year = prevYear + 1;

		long yearStart = CalendarBase.floorDiv(year * 8L + 21L, 33L) + (year - 1L) * 365L;
		if(LEAP_YEARS.contains(prevYear)) {
			yearStart--;
		}

		int dayOfYear = (int) (fixedDate - yearStart);
		// A year in LEAP_YEARS has no 366th day, so index 365 is the first day of the following
		// year.
		if(dayOfYear == 365 && LEAP_YEARS.contains(year)) {
			year = prevYear + 2;
			dayOfYear = 0;
		}

		int month;
		// Days 0 to 215 cover the 31-day months plus month 6, since 186 to 215 divided by 31 still
		// gives 6. From 216, (d - 6) / 30 gives 7 onward.
		if(dayOfYear < 216) {
			month = dayOfYear / 31;
		} else {
			month = (dayOfYear - 6) / 30;
		}

		final int dayOfMonth = (dayOfYear +1) - MONTH_LENGTHS[month][2]; // start;

		setField(0, 0);
		setField(1, year);
		setField(19, year);
		setField(2, month);
		setField(23, month);
		setField(5, dayOfMonth);
		setField(6, dayOfYear + 1);
	}

	@Override
	public final int getMaxYear() {
		return 622;
	}

	@Override
	public final String getType() {
		return "persian";
	}
}
