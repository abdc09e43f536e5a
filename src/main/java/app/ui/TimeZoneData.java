/*
 * Abstract ICU TimeZoneNames base holding shared static helpers and a lazily loaded, read-only set
 * of metazone mapping ids. The ids are the keys of the mapTimezones table in ICU's metaZones
 * bundle.
 */
package app.ui;

import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class TimeZoneData extends com.ibm.icu.text.TimeZoneNames {
    private static final long serialVersionUID = -2179814848495897472L;
    public volatile static Set metaZoneIds;
    public static final ZoneIdCache lock = new ZoneIdCache();
    public static final MetaZoneLoader cache;
    public static final Pattern excludedZonePattern;

    static {
        cache = new MetaZoneLoader();
        excludedZonePattern = Pattern.compile("Etc/.*|SystemV/.*|.*/Riyadh8[7-9]");
    }

    public static Set getMetaZoneIds() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from both loading the bundle.
        if (metaZoneIds == null) {
            synchronized (TimeZoneData.class) {
                if (metaZoneIds == null) {
                    metaZoneIds = Collections
                            .unmodifiableSet(ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata", "metaZones")
                                    .getChild("mapTimezones").keySet());
                }
            }
        }
        return metaZoneIds;
    }
}
