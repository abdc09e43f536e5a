package app.ui;

import java.util.Date;

/**
 * A time zone with a fixed offset from GMT and no daylight time, named by its id ("+02:00"), for
 * the offsets of java.time values (TemporalConverter). The code doesn't give this class; its
 * plainest form from that caller.
 */
public final class FixedZone extends TimeZoneSource {
    public int rawOffset;

    public FixedZone(int rawOffset, String id) {
        super(id);
        this.rawOffset = rawOffset;
    }

    @Override
    public int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds) {
        return rawOffset;
    }

    @Override
    public int getRawOffset() {
        return rawOffset;
    }

    @Override
    public void setRawOffset(int offsetMillis) {
        rawOffset = offsetMillis;
    }

    @Override
    public boolean useDaylightTime() {
        return false;
    }

    @Override
    public boolean inDaylightTime(Date date) {
        return false;
    }
}
