/*
 * Indian national calendar whose year is the Gregorian year minus 78 and starts in late March.
 * toDays counts from the Gregorian date of that year's start, and setDateFromDays maps a day back
 * to year, month and day of month for the stored fields. getDaysInMonth gives 31 days to months 1
 * to 5, and to month 0 in Gregorian leap years, and 30 days to all others.
 */
package app.ui;

public final class IndianCalendar extends CalendarBase
{
	private static final long serialVersionUID = 3617859668165014834L;
	
	public IndianCalendar(TimeZoneSource tz, LocaleHolder locale)
	{
		super(tz, locale);
		setTimeInMillis(System.currentTimeMillis());
	}
	
	@Override
	public final int getDaysInMonth(int year, int month)
	{
		if(month < 0 || month > 11)
		{
			int[] rem = new int[1];
			// Months outside 0 to 11 carry whole years; for example, month 13 becomes month 1 of
			// the next year.
			year += CalendarBase.divideWithRemainder(month, 12, rem);
			month = rem[0];
		}
		
		if(CalendarBase.isGregorianLeap(year + 78) && month == 0)
		{
			return 31;
		}
		else if(month >= 1 && month <= 5)
		{
			return 31;
		}
		else
		{
			return 30;
		}
	}
	
	@Override
	public final void setDateFromDays(int mjd)
	{
		// The year comes from the gregorianYear field, and mjd gives only the day offset from that
		// year's month-0 start.
		int year = this.gregorianYear;
		int gyear = year;
		year = year - 78;
		int jdNoon = gyear;
		int yday;
		int mon;
		int mday;
		int ldom;
		
		// Days before index 80 belong to the previous Indian year, so adding that year's
		// first-month length plus 255 counts them from its start.
		if((yday = (int)(mjd - (CalendarBase.gregorianToJulianDay(jdNoon, 0) + 1 - 0.5))) < 80)
		{
			year = gyear - 79;
			ldom = CalendarBase.isGregorianLeap(gyear - 1) ? 31 : 30;
			yday += ldom + 255;
		}
		else
		{
			ldom = CalendarBase.isGregorianLeap(gyear) ? 31 : 30;
			yday -= 80;
		}
		
		if(yday < ldom)
		{
			mon = 0;
			mday = yday + 1;
		}
		else
		{
			// After the first month come five 31-day months (155 days), then 30-day months from
			// month 6. For example, yday 200 with ldom 30 leaves rest 170, which is 15 past 155
			// and gives month 6, day 16.
			int rest = yday - ldom;
			
			if(rest < 155)
			{
				mon = rest / 31 + 1;
				mday = rest % 31 + 1;
			}
			else
			{
				rest -= 155;
				mon = rest / 30 + 6;
				mday = rest % 30 + 1;
			}
		}
		
		this.internalSet(0, 0);
		this.internalSet(19, year);
		this.internalSet(1, year);
		this.internalSet(2, mon);
		this.internalSet(23, mon);
		this.internalSet(5, mday);
		this.internalSet(6, yday + 1);
	}
	
	public static final int[][] monthTable = { { 0, 0, 0, 0, }, { -5000000, -5000000, 5000000, 5000000, }, { 0, 0, 11, 11, },
			{ 1, 1, 52, 53, }, new int[0], { 1, 1, 30, 31, }, { 1, 1, 365, 366, }, new int[0], { -1, -1, 5, 5, }, new int[0], new int[0], new int[0], new int[0],
			new int[0], new int[0], new int[0], new int[0], { -5000000, -5000000, 5000000, 5000000, }, new int[0], { -5000000, -5000000, 5000000, 5000000, }, new int[0],
			new int[0], new int[0], { 0, 0, 11, 11, }, };
	
	@Override
	public final int getTableValue(int id, int mode)
	{
		return monthTable[id][mode];
	}
	
	@Override
	public final int getLeapMonthIndex()
	{
		// Takes whichever of fields 19 and 1 was set more recently, as newerField reports.
		return this.newerField(19, 1) == 19 ? this.internalGet(19, 1) : this.internalGet(1, 1);
	}
	
	@Override
	public final int adjustYear(int year)
	{
		return super.adjustYear(year);
	}
	
	@Override
	public final int toDays(int year, int mon, boolean first)
	{
		if(mon < 0 || mon > 11)
		{
			year += mon / 12;
			mon %= 12;
		}
		
		// mday holds the 1-based month number, not a day.
		int mday = mon + 1;
		int gyear = year + 78;
		int ldom;
		double dnum;
		
		// the year starts on March 21 in Gregorian leap years, March 22 otherwise
		if(CalendarBase.isGregorianLeap(gyear))
		{
			ldom = 31;
			dnum = CalendarBase.gregorianToJulianDay(gyear, 2) + 21 - 0.5;
		}
		else
		{
			ldom = 30;
			dnum = CalendarBase.gregorianToJulianDay(gyear, 2) + 22 - 0.5;
		}
		
		double dayOfYear;
		
		if(mday == 1)
		{
			dayOfYear = dnum;
		}
		else
		{
			// Adds the first month, up to five 31-day months, and from month 7 on 30 days for each
			// month past 6; month 3 in a non-leap year adds 30 + 62.
			dayOfYear = dnum + ldom + Math.min(mon - 1, 5) * 31;
			
			if(mday >= 8)
			{
				dayOfYear += (mon - 6) * 30;
			}
		}
		
		return (int)(dayOfYear + 0);
	}

	@Override
	public final int getEpoch()
	{
		return 79;
	}
	
	@Override
	public final String getType()
	{
		return "indian";
	}
}
