/*
 * Builds a ListPattern from four strings read out of a loaded ICU data bundle.
 */
package app.ui;

public final class ListPatternFactory {

    public final PatternCache cache = new PatternCache();

    /**
     * Reads the keys 2, start, middle and end under listPattern/s and compiles each with one
     * shared StringBuilder; for example, s = standard gives listPattern/standard/2.
     */
    public static ListPattern createListPattern(LocaleHolder bundle, String s) {
        ResourceBundleLoader resourceBundle = ResourceBundleLoader.loadBundle(bundle, "com/ibm/icu/impl/data/icudata");
        StringBuilder storage = new StringBuilder();
        return new ListPattern(ListPattern.compilePart(storage, resourceBundle.getSubBundle("listPattern/" + s + "/2").getString()), ListPattern.compilePart(storage, resourceBundle.getSubBundle("listPattern/" + s + "/start").getString()), ListPattern.compilePart(storage, resourceBundle.getSubBundle("listPattern/" + s + "/middle").getString()), ListPattern.compilePart(storage, resourceBundle.getSubBundle("listPattern/" + s + "/end").getString()), bundle);
    }
}
