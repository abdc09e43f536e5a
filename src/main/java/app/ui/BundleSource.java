package app.ui;

import com.ibm.icu.impl.ICUData;
import com.ibm.icu.impl.ICUResourceBundle;
import com.ibm.icu.util.ULocale;
import com.ibm.icu.util.UResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The date-time patterns of a locale and calendar type that LocaleStrings caches: loading them
 * from ICU's calendar data, the cache, and the defaults used when the data has none. The code
 * doesn't give this class; its plainest form from LocaleStrings.
 */
public final class BundleSource {
    /** "locale+type" -> LocaleStrings. */
    public static final ConcurrentHashMap<String, LocaleStrings> cache = new ConcurrentHashMap<>();
    /**
     * Four time and four date patterns (full to short), then the date-time glue patterns. The
     * code doesn't give them: plain patterns and the "{1} {0}" glue.
     */
    public static final String[] DEFAULT_PRIMARY = {
        "HH:mm:ss z", "HH:mm:ss z", "HH:mm:ss", "HH:mm",
        "EEEE, y MMMM d", "y MMMM d", "y MMM d", "y-MM-dd",
        "{1} {0}", "{1} {0}", "{1} {0}", "{1} {0}", "{1} {0}"
    };
    public static final String[] DEFAULT_EXTRA = null;

    private BundleSource() {
    }

    /** The calendar type's patterns of the locale, and its "at time" glue patterns when it has them. */
    public static LocaleStrings loadBundle(LocaleHolder locale, String type) {
        ICUResourceBundle bundle = (ICUResourceBundle) UResourceBundle.getBundleInstance(
                ICUData.ICU_BASE_NAME, new ULocale(locale.localeId));
        String[] patterns = bundle.getWithFallback("calendar/" + type + "/DateTimePatterns").getStringArray();
        ICUResourceBundle atTime = bundle.findWithFallback("calendar/" + type + "/DateTimePatterns%atTime");
        return new LocaleStrings(patterns, null, atTime == null ? null : atTime.getStringArray());
    }
}
