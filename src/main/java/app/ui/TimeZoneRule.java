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

	public TimeZoneRule(String s, int i, int j) {
		zoneName = s;
		stdOffset = i;
		dstSaving = j;
	}

	/**
	 * Subclasses decide what the two int arguments mean relative to the given time.
	 */
	public abstract Date computeDate(int i, int j, long time);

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
