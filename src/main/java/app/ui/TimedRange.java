/*
 * A RangeInfo that also carries a long timestamp, fixed at construction.
 */
package app.ui;

public final class TimedRange extends RangeInfo {

    public final long timestamp;

    public TimedRange(long timestamp, int rangeLow, int rangeHigh, int boundsRegion, int time) {
        super(rangeLow, rangeHigh, boundsRegion, time);
        this.timestamp = timestamp;
    }
}
