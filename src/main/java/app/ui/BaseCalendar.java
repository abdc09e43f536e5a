package app.ui;

import java.util.Date;

/**
 * A time zone under ZeroCalendar's names for its members: getValue is the offset at a date,
 * getFixed the raw offset, isLenient whether it uses daylight time, accepts whether a date is in
 * daylight time, isCopied whether it is frozen, cloneInternal an unfrozen copy. The code doesn't
 * give this class; each icu4j TimeZone member hands on to the subclass's name.
 */
public abstract class BaseCalendar extends TimeZoneSource {
    public BaseCalendar(String id) {
        super(id);
    }

    public abstract int getValue(int year, int month, int day, int dayOfWeek, int milliseconds);

    public abstract int getFixed();

    public abstract boolean isLenient();

    public abstract boolean accepts(Date date);

    public abstract boolean isCopied();

    public BaseCalendar cloneInternal() {
        return (BaseCalendar) super.cloneAsThawed();
    }

    @Override
    public final int getOffset(int year, int month, int day, int dayOfWeek, int milliseconds) {
        return getValue(year, month, day, dayOfWeek, milliseconds);
    }

    @Override
    public final int getRawOffset() {
        return getFixed();
    }

    /** The subclass's offsets are its own: they can't be set from outside. */
    @Override
    public final void setRawOffset(int offsetMillis) {
        throw new UnsupportedOperationException("the zone's raw offset is fixed");
    }

    @Override
    public final boolean useDaylightTime() {
        return isLenient();
    }

    @Override
    public final boolean inDaylightTime(Date date) {
        return accepts(date);
    }

    @Override
    public final boolean isFrozen() {
        return isCopied();
    }

    @Override
    public final com.ibm.icu.util.TimeZone cloneAsThawed() {
        return cloneInternal();
    }
}
