package app.ui;

/**
 * A time zone transition: the time it happens, and the rules in force before and after it
 * (TileMapSource gives them, ZoneNameFormatter reads them). The code doesn't give this class; its
 * plainest form from those callers.
 */
public final class TransitionInfo {
    public final long start;
    public final TimeZoneRule offset;
    public final TimeZoneRule targetOffset;

    public TransitionInfo(long start, TimeZoneRule offset, TimeZoneRule targetOffset) {
        this.start = start;
        this.offset = offset;
        this.targetOffset = targetOffset;
    }
}
