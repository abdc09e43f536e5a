package app.ui;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A Java resource bundle (a bundle class or a .properties file) found for a base name and a locale
 * id, with the bundle of the parent locale id behind it; BundleLoader finds it. The code doesn't give
 * the class: the plainest form of what BundleLoader calls.
 */
public final class Bundle {
    /** Prints why a bundle wasn't found. */
    public static boolean debug = false;

    /** Found bundles by loader and full name; a name that finds nothing is looked up again. */
    private static final ConcurrentHashMap<String, Bundle> cache = new ConcurrentHashMap<>();

    public final ResourceBundle bundle;
    public Bundle parent;
    /** The base name the bundle was asked under (BundleLoader's language). */
    public String language;
    /** The locale id the bundle was asked for (BundleLoader's baseName). */
    public String baseName;
    /** The keys of this bundle and of its parents, filled by initialize. */
    public List<String> keys;

    public Bundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The bundle of baseName for localeId, else of its parent ids, else (fallback off) of
     * defaultId; null when none is found.
     */
    public static Bundle load(String baseName, String localeId, String defaultId, ClassLoader loader, boolean fallback) {
        if (loader == null)
            loader = ClassLoaders.defaultLoader();
        String bundleName = localeId.isEmpty() ? baseName : baseName + "_" + localeId;
        String key = System.identityHashCode(loader) + ":" + bundleName + (fallback ? "" : "@" + defaultId);
        Bundle found = cache.get(key);
        if (found == null) {
            found = new BundleLoader(localeId, baseName, defaultId, loader, fallback, bundleName).getElseBranch();
            if (found != null)
                cache.putIfAbsent(key, found);
        }
        return found;
    }

    /** Puts parent behind a bundle made from a bundle class. */
    public static void attachParent(Bundle bundle, Bundle parent) {
        bundle.parent = parent;
    }

    /** Puts parent behind a bundle read from a .properties file. */
    public static void attachParentProps(Bundle bundle, Bundle parent) {
        bundle.parent = parent;
    }

    /** Whether localeId is the language of defaultId ("en" of "en_US"), so no default is needed. */
    public static boolean isKnownBase(String defaultId, String localeId) {
        return defaultId.startsWith(localeId)
                && (defaultId.length() == localeId.length() || defaultId.charAt(localeId.length()) == '_');
    }

    /** Gathers the keys of this bundle and its parents, each once. */
    public void initialize() {
        keys = new ArrayList<>();
        for (Bundle b = this; b != null; b = b.parent) {
            for (Enumeration<String> e = b.bundle.getKeys(); e.hasMoreElements();) {
                String k = e.nextElement();
                if (!keys.contains(k))
                    keys.add(k);
            }
        }
    }
}
