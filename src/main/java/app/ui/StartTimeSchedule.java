package app.ui;

import java.util.Arrays;
import java.util.Date;

/**
 * A {@link TimeZoneRule} whose transitions happen at a fixed list of start times.
 */
public final class StartTimeSchedule extends TimeZoneRule {
    private static final long serialVersionUID = -1117109130077415245L;

    // How startTimes are interpreted: 0 wall time, 2 UTC, anything else standard time.
    public final int timeType;

    public final long[] startTimes; // Transition times, sorted ascending.

    /**
     * Creates a rule with the given start times, which are copied and sorted.
     *
     * @throws IllegalArgumentException if no start times are given.
     */
    public StartTimeSchedule(String name, int offset, int savings, long[] s, int timemode) {
        super(name, offset, savings);
        // An empty array throws. A null array fails on length with NullPointerException.
        if (s.length == 0) {
            throw new IllegalArgumentException("No start times are specified.");
        }
        // The rule works on its own sorted copy, so the caller's array is neither reordered nor
        // shared.
        startTimes = s.clone();
        Arrays.sort(startTimes);
        this.timeType = timemode;
    }

    /**
     * Returns the first start time after the base time.
     *
     * @param prevRaw The raw offset in effect before the transition.
     * @param prevDst The daylight saving amount in effect before the transition.
     * @param base The base time.
     *
     * @return The next start time, or null if there is none after the base time.
     */
    @Override
    public final Date getNextStart(int prevRaw, int prevDst, long base) {
        // Searches backwards for the last start at or before base. Starts are first converted to
        // UTC: UTC-based times stay as they are, others subtract prevRaw, and wall times also
        // subtract prevDst. For example, wall 7,200,000 with prevRaw 3,600,000 and prevDst 0
        // becomes 3,600,000.
        int pos = startTimes.length - 1;
        for (; pos >= 0; pos--) {
            long time = startTimes[pos];
            if (timeType != 2) {
                time -= prevRaw;
            }
            if (timeType == 0) {
                time -= prevDst;
            }
            if (time < base || time == base) {
                break;
            }
        }
        // If the latest start is already at or before base, there is no next start. If every start
        // is after base, pos ends at -1 and the first start is returned.
        if (pos == startTimes.length -1) {
            return null;
        }

        // The next start is adjusted the same way, so it is always strictly after base.
        long time = startTimes[pos + 1];
        if (timeType != 2) {
            time -= prevRaw;
        }
        if (timeType == 0) {
            time -= prevDst;
        }
        return new Date(time);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append(super.toString());
        result.append(", timeType=");
        result.append(timeType);
        result.append(", startTimes=");
        result.append("[");
        for (int i = 0; i < startTimes.length; i++) {
            if (i != 0) {
                result.append(", ");
            }
            long val = startTimes[i];
            result.append(Long.toString(val));
        }
        result.append("]");
        return result.toString();
    }
}
