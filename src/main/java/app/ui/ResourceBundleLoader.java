package app.ui;

import com.ibm.icu.impl.ICUResourceBundle;
import com.ibm.icu.impl.UResource;
import com.ibm.icu.util.UResourceBundle;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A bundle of ICU's resource data ("supplementalData", "metaZones", a locale's bundle) or one item
 * in it. The data and its reader are icu4j's own (com.ibm.icu.impl.ICUResourceBundle), read from
 * the icu4j jar on the classpath.
 */
public final class ResourceBundleLoader extends ResourceBundle {
    public final ICUResourceBundle bundle;

    public ResourceBundleLoader(ICUResourceBundle bundle) {
        this.bundle = bundle;
    }

    /** The bundle for a locale id under a data path such as "com/ibm/icu/impl/data/icudata". */
    public static ResourceBundleLoader load(String baseName, String localeId) {
        return new ResourceBundleLoader((ICUResourceBundle) UResourceBundle.getBundleInstance(baseName, localeId,
                ICUResourceBundle.ICU_DATA_CLASS_LOADER));
    }

    /** The bundle for a locale, falling back through its parents to root. */
    public static ResourceBundleLoader loadBundle(LocaleHolder locale, String baseName) {
        return load(baseName, locale.localeId);
    }

    /** The item at a path ("a/b/c"), looked up in the parent locales where this one lacks it. */
    public ResourceBundleLoader getSubBundle(String path) {
        return new ResourceBundleLoader(bundle.getWithFallback(path));
    }

    /** The item with this key in this bundle alone; throws MissingResourceException. */
    public ResourceBundleLoader getChild(String key) {
        return new ResourceBundleLoader((ICUResourceBundle) bundle.get(key));
    }

    public ResourceBundleLoader getChild(int index) {
        return new ResourceBundleLoader((ICUResourceBundle) bundle.get(index));
    }

    public int size() {
        return bundle.getSize();
    }

    public String getKey() {
        return bundle.getKey();
    }

    /** This item as a string. */
    public String getString() {
        return bundle.getString();
    }

    /** The string at an index of this array or table. */
    public String getString(int index) {
        return bundle.getString(index);
    }

    /**
     * Hands every item under the path to the visitor, this locale's first and then those its
     * parents add.
     */
    public void visitAll(String path, final Visitor visitor) {
        bundle.getAllItemsWithFallback(path, new UResource.Sink() {
            @Override
            public void put(UResource.Key key, UResource.Value value, boolean noFallback) {
                Scope scope = new Scope();
                scope.set(key.toString());
                visitor.handle(scope, new Node2(value), noFallback);
            }
        });
    }

    /** A string at a path is looked up with fallback, like getSubBundle. */
    @Override
    protected Object handleGetObject(String key) {
        String s = bundle.findStringWithFallback(key);
        if (s != null) {
            return s;
        }
        try {
            return bundle.getObject(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    @Override
    public Enumeration<String> getKeys() {
        return bundle.getKeys();
    }
}
