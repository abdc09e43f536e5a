package app.ui;

import com.ibm.icu.text.NumberingSystem;

/**
 * A numbering system (NumberElementsResolver, StringTransform). The code doesn't give the class; the text
 * part is a renamed copy of ICU, so it hands on to icu4j's NumberingSystem, whose data is on the classpath.
 */
public class JsonCodec extends NumberingSystem {
    /** Systems by name, shared so that equal names reuse one instance. */
    public static final StringTransform CACHE = new StringTransform();

    public final NumberingSystem system;
    /** The system's name (LocaleFormats). */
    public final String numberingSystem;

    /** The default system, Western digits 0 to 9. */
    public JsonCodec() {
        this(NumberingSystem.LATIN);
    }

    public JsonCodec(NumberingSystem system) {
        this.system = system;
        this.numberingSystem = system.getName();
    }

    /** The default system of a locale (LocaleFormats). */
    public static JsonCodec get(LocaleHolder locale) {
        return new JsonCodec(NumberingSystem.getInstance(new com.ibm.icu.util.ULocale(locale.localeId)));
    }

    /** The system of this name, or null where icu4j has none. */
    public static JsonCodec decode(String name) {
        NumberingSystem found = NumberingSystem.getInstanceByName(name);
        return found == null ? null : new JsonCodec(found);
    }

    @Override
    public int getRadix() {
        return system.getRadix();
    }

    @Override
    public String getDescription() {
        return system.getDescription();
    }

    @Override
    public String getName() {
        return system.getName();
    }

    @Override
    public boolean isAlgorithmic() {
        return system.isAlgorithmic();
    }
}
