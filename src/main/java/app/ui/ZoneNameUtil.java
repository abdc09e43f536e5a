package app.ui;

import com.ibm.icu.impl.ZoneMeta;
import java.lang.ref.SoftReference;

/**
 * The canonical ids and regions of time zones (ZoneNameFormatter). The code doesn't give this
 * class; the text part is a renamed copy of ICU, so the zone data is icu4j's.
 */
public final class ZoneNameUtil {
    /** Per zone id, whether its region has a single zone. */
    public static final SoftCache softCache = new SoftCache();
    /** Read by ZoneNameFormatter and never set there; the code doesn't say what it holds. */
    public static SoftReference regionRef;

    private ZoneNameUtil() {
    }

    /** The canonical id of a zone, or null for a custom or unknown one. */
    public static String zoneIdOf(TimeZoneSource zone) {
        return ZoneMeta.getCanonicalCLDRID(zone);
    }

    public static String primaryZoneOf(String id) {
        return ZoneMeta.getCanonicalCLDRID(id);
    }

    /** The region of a zone id ("Europe/Paris" gives "FR"), or null. */
    public static String canonicalRegion(String id) {
        return ZoneMeta.getCanonicalCountry(id);
    }

    public static String regionOf(String id) {
        return canonicalRegion(id);
    }
}
