package app.ui;

import java.io.Serializable;
import java.util.Date;

/**
 * Base for a zone rule; stores the zone name, the standard offset and the daylight saving amount,
 * and leaves date computation to subclasses.
 */
public abstract class TimeZoneRule implements Serializable {

	private static final long serialVersionUID = 6374143828553768100L;

	public final int dstSaving;

	public final int stdOffset;

	public final String zoneName;

	/** ZoneNameFormatter's name for dstSaving. */
	public final int dstSavings;

	public TimeZoneRule(String s, int i, int j) {
		zoneName = s;
		stdOffset = i;
		dstSaving = j;
		dstSavings = j;
	}

	/**
	 * Subclasses decide what the two int arguments mean relative to the given time. They write it
	 * under their own names (StartTimeSchedule getNextStart, RecurringDateRule nextStart), so each
	 * name hands on to the next and a subclass writes one of them.
	 */
	public Date computeDate(int i, int j, long time) {
		return getNextStart(i, j, time);
	}

	public Date getNextStart(int i, int j, long time) {
		return nextStart(i, j, time);
	}

	public Date nextStart(int i, int j, long time) {
		throw new UnsupportedOperationException("the rule gives no start times");
	}

	public final int getDstSaving() {
		return dstSaving;
	}

	@Override
	public String toString() {
		StringBuilder stringbuilder;
		stringbuilder = new StringBuilder();
		stringbuilder.append((new StringBuilder()).append("name=").append(zoneName).toString());
		stringbuilder.append((new StringBuilder()).append(", stdOffset=").append(stdOffset).toString());
		stringbuilder.append((new StringBuilder()).append(", dstSaving=").append(dstSaving).toString());
		return stringbuilder.toString();
	}
}
