/*
 * Thin subclass of TimeSpanBase whose constructors all forward to it; the one-argument form turns
 * on both showDays and showTime.
 */
package app.ui;

public final class FixedTimeStamp extends TimeSpanBase
{

	public FixedTimeStamp(int milli)
	{
		this(milli, true, true);
	}

	public FixedTimeStamp(int milli, boolean showDays, boolean showTime)
	{
		super(milli, showDays, showTime);
	}

	public FixedTimeStamp(long timeMillis, boolean showZero)
	{
		super(timeMillis, showZero);
	}

	static
	{
		new FixedTimeStamp(0L, /* showZero */false).timeMillis = 0L;
	}

}
