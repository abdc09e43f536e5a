package app.ui;

import java.util.Date;

/**
 * TimeZoneRule under the name DateSpanKind extends; getDate is its name for computeDate. The code
 * doesn't give the class.
 */
public abstract class DateSpanBase extends TimeZoneRule {
    private static final long serialVersionUID = 1L;

    public DateSpanBase(String name, int rawOffset, int dstSavings) {
        super(name, rawOffset, dstSavings);
    }

    @Override
    public Date computeDate(int i, int j, long time) {
        return getDate(i, j, time);
    }

    public abstract Date getDate(int i, int j, long time);
}
