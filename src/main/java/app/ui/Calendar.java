/*
 * Abstract calendar with 13 months a year: twelve of 30 days and a short thirteenth that gains a
 * day every fourth year. Subclasses supply the day offset and the year and era numbering. toDays
 * turns a year and month into a day number, and setDateFromDays maps a day number back and stores
 * the fields.
 */
package app.ui;

public abstract class Calendar extends CalendarBase
{
	private static final long serialVersionUID = -999547623066414271L;
	
	public Calendar(TimeZoneSource tz, LocaleHolder locale)
	{
		super(tz, locale);
		setTimeInMillis(System.currentTimeMillis());
	}
	
	@Override
	public final void setDateFromDays(int days)
	{
		// Removes the same subclass offset that toDays adds.
		days -= this.getOffset();
		
		int[] date = { 0, 0, 0 };
		
		int[] rem = new int[1];
		// Splits the day number into whole 1461-day four-year cycles and the day within the cycle.
		int c = CalendarBase.divideWithRemainder(days, 1461, rem);
		days = rem[0];
		
		// days / 1460 is 1 only on the cycle's last day, which belongs to the fourth year: day
		// 1000 gives year 4c+2, and day 1460 gives 4c+3, not 4c+4.
		final int year = 4 * c + days / 365 - days / 1460;
		date[0] = year;
		
		// The cycle's last day becomes day 365, which is the sixth day of the thirteenth month.
		days = days == 1460 ? 365 : days % 365;
		
		date[1] = days / 30;
		date[2] = days % 30 + 1;
		
		this.internalSet(19, year);
		this.internalSet(0, this.getYearNumber(date[0]));
		this.internalSet(1, this.getEraNumber(date[0]));
		this.internalSet(2, date[1]);
		this.internalSet(23, date[1]);
		this.internalSet(5, date[2]);
		this.internalSet(6, date[1] * 30 + date[2]);
	}
	
	public abstract int getOffset();
	
	public abstract int getEraNumber(int date);
	
	public abstract int getYearNumber(int date);
	
	public static final int[][] monthTable = { { 0, 0, 1, 1, }, { 1, 1, 5000000, 5000000 }, { 0, 0, 12, 12 }, { 1, 1, 52, 53 }, new int[0], { 1, 1, 5, 30 },
			{ 1, 1, 365, 366 }, new int[0], { -1, -1, 1, 5 }, new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0],
			{ -5000000, -5000000, 5000000, 5000000 }, new int[0], { -5000000, -5000000, 5000000, 5000000 }, new int[0], new int[0], new int[0], { 0, 0, 12, 12 } };
	
	@Override
	public int getTableValue(int id, int mode)
	{
		return monthTable[id][mode];
	}
	
	@Override
	public final int toDays(int year, int month, boolean firstDayOfRange)
	{
		long eyear = year;
		int day = 0;
		int offset = this.getOffset();
		
		// carry whole 13-month years out of the month value
		if(month >= 0)
		{
			eyear += month / 13;
			month = month % 13;
		}
		else
		{
			month++;
			eyear += month / 13 - 1;
			month = month % 13 + 12;
		}
		
		// Example with offset 0, year 5, month 2: floorDivide(5, 4) is 1, plus 1825, plus 60,
		// minus 1, gives 1885.
		return (int)(CalendarBase.floorDivide(eyear, 4L) + (eyear * 365L + offset) + month * 30 + day - 1L);
	}
	
	@Override
	public final int getDaysInMonth(int year, int month)
	{
		// The thirteenth month has 6 days when year % 4 is 3 and 5 days otherwise.
		return (month + 1) % 13 != 0 ? 30 : year % 4 / 3 + 5;
	}
}
