/*
 * Adapts a java.util.TimeZone to TimeZoneSource. Raw offset and daylight queries go to the wrapped
 * zone, while computeFields uses a GregorianCalendar in that zone to find raw and DST offsets for
 * a UTC instant or for local wall-clock fields. forId only builds zones for ids in AVAILABLE_IDS,
 * returning null otherwise instead of the GMT zone TimeZone.getTimeZone gives for unknown ids. The
 * transient calendar is rebuilt after deserialization and for each copy; a frozen instance is
 * returned by clone as itself.
 */
package app.ui;

import java.io.ObjectInputStream;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.TreeSet;

public final class TimeZoneInfo extends TimeZoneSource
{
    private static final long serialVersionUID = 6977448185543929364L;
    /**
     * Sorted set of the ids TimeZone.getAvailableIDs reports when the class loads.
     */
    public static final TreeSet AVAILABLE_IDS = new TreeSet();

    static {
        String[] ids = TimeZone.getAvailableIDs();
        for(int i = 0; i < ids.length; ++i) {
            AVAILABLE_IDS.add(ids[i]);
        }

        try {
            TimeZone.class.getMethod("observesDaylightTime", new Class[0]);
        } catch (NoSuchMethodException e) {
            ;
        } catch (SecurityException e) {
            ;
        }
    }

    public TimeZone zone;
    public transient GregorianCalendar calendar;
    public transient volatile boolean frozen = false;

    /**
     * A null id falls back to the wrapped zone's own id.
     */
    public TimeZoneInfo(TimeZone zone, String id) {
        if(id == null) {
            id = zone.getID();
        }

        this.zone = zone;
        this.setId(id);
        this.calendar = new GregorianCalendar(this.zone);
    }

    /**
     * Tries the id as given, then the result of normalizeId, used only when normalizeId flags that
     * it changed something. The returned instance keeps the caller's original id.
     */
    public static TimeZoneInfo forId(String id) {
        TimeZone zone = null;
        if(AVAILABLE_IDS.contains(id)) {
            zone = TimeZone.getTimeZone(id);
        }

        if(zone == null) {
            boolean[] normalized = new boolean[1];
            String normalizedId = normalizeId(id, normalized);
            if(normalized[0] && AVAILABLE_IDS.contains(normalizedId)) {
                zone = TimeZone.getTimeZone(normalizedId);
            }
        }

        if(zone == null) {
            return null;
        } else {
            return new TimeZoneInfo(zone, id);
        }
    }

    private void readObject(ObjectInputStream stream) {
        try {
            stream.defaultReadObject();
            // The calendar is transient, so deserialization leaves it null until it is rebuilt
            // here from the restored zone.
            this.calendar = new GregorianCalendar(this.zone);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable, checked ones included, without
            // wrapping; the outer throw is never reached.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int getOffset(int year, int month, int day, int dayOfWeek, int millis) {
        // Era 1 is GregorianCalendar.AD, so the year is always read as AD.
        return this.zone.getOffset(1, year, month, day, dayOfWeek, millis);
    }

    @Override
    public final void computeFields(long time, int[] offsets, boolean local) {
        // One calendar is shared and mutated by every call, so all calls serialize on it.
        synchronized(this.calendar) {
            if(local) {
                int[] fields = new int[6];
                DateUtil.fillDateTime(time, fields);
                // fields[5] holds milliseconds of the day. For example, 45296789 splits into 789
                // ms, second 56, minute 34 and hour 12, which is 12:34:56.789.
                int millisOfDay = fields[5];
                int millisecond = millisOfDay % 1000;
                int seconds = millisOfDay / 1000;
                int second = seconds % 60;
                int minutes = seconds / 60;
                int minute = minutes % 60;
                int hour = minutes / 60;
                // Clearing first keeps fields left by an earlier call out of this resolution.
                this.calendar.clear();
                this.calendar.set(fields[0], fields[1], fields[2], hour, minute, second);
                this.calendar.set(14, millisecond);
                // Fields 6, 11, 12, 13 and 14 are DAY_OF_YEAR, HOUR_OF_DAY, MINUTE, SECOND and
                // MILLISECOND.
                int calDayOfYear = this.calendar.get(6);
                int calHour = this.calendar.get(11);
                int calMinute = this.calendar.get(12);
                int calSecond = this.calendar.get(13);
                int calMillisecond = this.calendar.get(14);
                // A mismatch means the calendar moved the requested wall time, as with a time
                // inside a daylight-saving gap.
                if(fields[4] != calDayOfYear || hour != calHour || minute != calMinute || second != calSecond || millisecond != calMillisecond) {
                    // shift the calendar back by the difference between resolved and requested local fields
                    int dayDiff = Math.abs(calDayOfYear - fields[4]) > 1 ? 1 : calDayOfYear - fields[4];
                    // A day-of-year difference larger than 1, such as 1 against 365 across a year
                    // end, is clamped to 1. Requesting 02:30 and getting 03:30 on the same day
                    // gives delta ((0*24+1)*60+0)*60*1000 = 3600000 ms.
                    int delta = (((dayDiff * 24 + calHour - hour) * 60 + calMinute - minute) * 60
                            + calSecond - second) * 1000 + calMillisecond - millisecond;
                    // Subtracting delta plus one more millisecond lands just before the shifted
                    // time, so the offsets read next are the ones in force there.
                    this.calendar.setTimeInMillis(this.calendar.getTimeInMillis() - delta - 1L);
                }
            } else {
                this.calendar.setTimeInMillis(time);
            }

            // Fields 15 and 16 are ZONE_OFFSET and DST_OFFSET, so offsets needs at least two
            // slots.
            offsets[0] = this.calendar.get(15);
            offsets[1] = this.calendar.get(16);
        }
    }

    /** The code doesn't give it (icu4j's TimeZone asks for it): the wrapped zone takes the offset. */
    @Override
    public final void setRawOffset(int offsetMillis) {
        this.zone.setRawOffset(offsetMillis);
    }

    /** The code doesn't give it: the part of the hash that doesn't come from the wrapped zone. */
    public static final String BASE_HASH = TimeZoneInfo.class.getName();

    @Override
    public final int getRawOffset() {
        return this.zone.getRawOffset();
    }

    @Override
    public final boolean inDaylightTime(Date date) {
        return this.zone.inDaylightTime(date);
    }

    @Override
    public final boolean useDaylightTime() {
        return this.zone.useDaylightTime();
    }

    @Override
    public final int getDSTSavings() {
        return this.zone.getDSTSavings();
    }

    @Override
    public final int hashCode() {
        return BASE_HASH.hashCode() + this.zone.hashCode();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final boolean isFrozen() {
        return this.frozen;
    }

    public final TimeZoneSource freeze() {
        this.frozen = true;
        return this;
    }

    @Override
    public final TimeZoneSource copyBase() {
        // The copy gets its own cloned zone and a new calendar built on it, and starts unfrozen.
        TimeZoneInfo copy = (TimeZoneInfo)super.copyBase();
        copy.zone = (TimeZone)this.zone.clone();
        copy.calendar = new GregorianCalendar(copy.zone);
        copy.frozen = false;
        return copy;
    }

    @Override
    public final TimeZoneSource unfrozenCopy() {
        return this.copyBase();
    }

    @Override
    public final TimeZoneSource clone() {
        // A frozen instance comes back as itself; otherwise clone is the same as copyBase.
        if(this.frozen) {
            return this;
        }
        return this.copyBase();
    }
}
