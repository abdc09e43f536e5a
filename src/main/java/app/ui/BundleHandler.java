package app.ui;

import com.ibm.icu.impl.ICUResourceBundle;
import java.util.Set;

/**
 * The bundle keys cached per (bundle path, class loader) and the locale names a bundle holds, which
 * AbstractVisibleResolver reads. The code doesn't give it; the text part is a renamed copy of ICU,
 * so the names come from icu4j's own bundle index.
 */
public final class BundleHandler {
    public static final Transformer cache = new ClassLoaderFactory();

    private BundleHandler() {
    }

    public static Set listClasses(ClassLoader loader, String bundlePath) {
        return ICUResourceBundle.getFullLocaleNameSet(bundlePath, loader);
    }
}
