package app.ui;

/**
 * Loads the collation tailoring of a locale for CollationLoader, and reports the locale it is valid for.
 * The code doesn't give the class. Part stand-in: the program reads no tailoring data and icu4j keeps
 * its tailorings private, so every locale gets the root collation (icu4j's root data), valid for the root
 * locale.
 */
public final class ResourceBundles2 {
    private ResourceBundles2() {
    }

    public static StateCopyHolder loadBundle(LocaleHolder locale, ValueHolder validLocale) {
        StateCopyHolder tailoring = new StateCopyHolder(null);
        tailoring.rootNode = GlyphState.root();
        validLocale.value = LocaleHolder.DEFAULT;
        return tailoring;
    }
}
