package app.ui;

/**
 * A time zone, as the calendars (CalendarBase and its subclasses) and TimeZoneInfo take it. The code
 * doesn't give the class; the text part is a renamed copy of ICU, so it is icu4j's TimeZone.
 */
public abstract class TimeZoneSource extends com.ibm.icu.util.TimeZone {
    // the callers' names for TimeZone's zone types (icu4j's own data)
    public static final int FALLBACK = TIMEZONE_ICU, ZONE_TYPE = TIMEZONE_ICU;
    public static final TimeZoneSource UTC = ofId("Etc/UTC", TIMEZONE_ICU, true);

    /** The zone of this id (icu4j's data; an unknown id gives the unknown zone). */
    public static TimeZoneSource ofId(String id, int type, boolean frozen) {
        com.ibm.icu.util.TimeZone zone = getTimeZone(id, type);
        return new Of(frozen ? zone.freeze() : zone);
    }

    public static TimeZoneSource forId(String id, int type, boolean frozen) {
        return ofId(id, type, frozen);
    }

    public static TimeZoneSource systemDefault() {
        return new Of(getDefault());
    }

    public static TimeZoneSource defaultZone() {
        return systemDefault();
    }

    /** The canonical zone ids: kind 1 all, 2 canonical, 3 canonical with a location, in a region or all. */
    public static java.util.Set<String> zonesForRegion(int kind, String region) {
        return getAvailableIDs(SystemTimeZoneType.values()[kind - 1], region, null);
    }

    /** The raw and daylight offsets at this time, into offsets[0] and [1] (ZoneNameFormatter's name). */
    public void fetchOffsets(long date, int[] offsets, boolean local) {
        getOffset(date, local, offsets);
    }

    public TimeZoneSource() {
    }

    /** A zone of this id (TileMapSource's form). */
    public TimeZoneSource(String id) {
        super(id);
    }

    // TimeZoneInfo's names (a java.util.TimeZone adapter): setID, getCanonicalID, the offsets
    // without an era (AD), getOffset(date, local, offsets), and an unfrozen clone.
    public final void setId(String id) {
        setID(id);
    }

    public static String normalizeId(String id, boolean[] isSystemId) {
        return getCanonicalID(id, isSystemId);
    }

    @Override
    public int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds) {
        return getOffset(year, month, day, dayOfWeek, milliseconds);
    }

    /** The offset in era AD; a subclass gives this or the six-argument form. */
    public int getOffset(int year, int month, int day, int dayOfWeek, int milliseconds) {
        return getOffset(1, year, month, day, dayOfWeek, milliseconds);
    }

    @Override
    public void getOffset(long date, boolean local, int[] offsets) {
        computeFields(date, offsets, local);
    }

    public void computeFields(long date, int[] offsets, boolean local) {
        super.getOffset(date, local, offsets);
    }

    public TimeZoneSource copyBase() {
        if (this instanceof Of) {
            TimeZoneSource copy = new Of(((Of) this).zone.cloneAsThawed());
            copy.setID(getID());
            return copy;
        }
        return (TimeZoneSource) super.cloneAsThawed();
    }

    public TimeZoneSource unfrozenCopy() {
        return copyBase();
    }

    /** An icu4j zone as a TimeZoneSource: every question goes to the zone. */
    public static final class Of extends TimeZoneSource {
        public final com.ibm.icu.util.TimeZone zone;

        public Of(com.ibm.icu.util.TimeZone zone) {
            this.zone = zone;
            super.setID(zone.getID());
        }

        @Override
        public int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds) {
            return zone.getOffset(era, year, month, day, dayOfWeek, milliseconds);
        }

        @Override
        public void getOffset(long date, boolean local, int[] offsets) {
            zone.getOffset(date, local, offsets);
        }

        @Override
        public void setRawOffset(int offsetMillis) {
            zone.setRawOffset(offsetMillis);
        }

        @Override
        public int getRawOffset() {
            return zone.getRawOffset();
        }

        @Override
        public boolean useDaylightTime() {
            return zone.useDaylightTime();
        }

        @Override
        public boolean observesDaylightTime() {
            return zone.observesDaylightTime();
        }

        @Override
        public boolean inDaylightTime(java.util.Date date) {
            return zone.inDaylightTime(date);
        }

        @Override
        public int getDSTSavings() {
            return zone.getDSTSavings();
        }
    }
}
