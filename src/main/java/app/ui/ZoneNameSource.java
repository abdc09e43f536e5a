package app.ui;

import com.ibm.icu.text.TimeZoneNames;
import java.io.Serializable;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The time zone names of a locale: meta zone ids, their display names and a text search
 * (EmptyTextSource is the one with no data). The code doesn't give this base; its members are
 * EmptyTextSource's overrides, and the name kinds are icu4j's.
 */
public abstract class ZoneNameSource implements Serializable {
    /** The reference zone of a meta zone in a region. */
    public abstract String getReferenceId(String metaZoneId, String region);

    /** The meta zone ids a zone uses. */
    public abstract Set getAvailableIds(String zoneId);

    /** The meta zone id a zone uses at a date. */
    public abstract String getIdForDate(long date, String zoneId);

    public abstract void loadAllNames();

    public abstract String getDisplayName(String metaZoneId, TimeZoneNames.NameType kind);

    /** The names found in text from a position, of the given kinds. */
    public abstract List find(CharSequence text, int start, EnumSet kinds);
}
