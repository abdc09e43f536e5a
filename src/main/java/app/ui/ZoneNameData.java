package app.ui;

import com.ibm.icu.impl.TimeZoneNamesImpl;
import com.ibm.icu.text.TimeZoneNames;
import com.ibm.icu.util.ULocale;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

/**
 * A locale's time zone and meta zone names (ZoneNameFormatter): the meta zone a zone uses at a
 * date, the reference zone of a meta zone in a region, the names in each style, and a search of
 * them in text. The code doesn't give this class; the text part is a renamed copy of ICU, so the
 * names are icu4j's.
 */
public final class ZoneNameData implements Serializable {
    private static final long serialVersionUID = 1L;

    public final TimeZoneNames names;

    public ZoneNameData(TimeZoneNames names) {
        this.names = names;
    }

    public static ZoneNameData forLocale(LocaleHolder locale) {
        return new ZoneNameData(TimeZoneNames.getInstance(new ULocale(locale.localeId)));
    }

    /** The name of a zone's exemplar city from its id ("America/New_York" gives "New York"), or null. */
    public static String defaultName(String zoneId) {
        return TimeZoneNamesImpl.getDefaultExemplarLocationName(zoneId);
    }

    /** The names load as they are asked for, so there is nothing to load ahead. */
    public void ensureLoaded() {
    }

    public String getName(String metaZone, FormatStyle style) {
        return names.getMetaZoneDisplayName(metaZone, TimeZoneNames.NameType.valueOf(style.name()));
    }

    public String lookupMetaZone(long date, String zoneId) {
        return names.getMetaZoneID(zoneId, date);
    }

    public String resolveZone(String metaZone, String region) {
        return names.getReferenceZoneID(metaZone, region);
    }

    public Set<String> listZones(String zoneId) {
        return names.getAvailableMetaZoneIDs(zoneId);
    }

    /** The names of the styles found in text at start, each with its meta zone (or zone) and length. */
    public Collection<ZoneNameMatch> matchPrefixes(String text, int start, EnumSet<FormatStyle> styles) {
        EnumSet<TimeZoneNames.NameType> types = EnumSet.noneOf(TimeZoneNames.NameType.class);
        for (FormatStyle style : styles) {
            types.add(TimeZoneNames.NameType.valueOf(style.name()));
        }
        Collection<ZoneNameMatch> matches = new ArrayList<>();
        for (TimeZoneNames.MatchInfo match : names.find(text, start, types)) {
            String zone = match.mzID() != null ? match.mzID() : match.tzID();
            matches.add(new ZoneNameMatch(FormatStyle.valueOf(match.nameType().name()), zone, match.matchLength()));
        }
        return matches;
    }
}
