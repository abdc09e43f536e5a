package app.ui;

import com.ibm.icu.impl.StandardPlural;

/**
 * A plural category ("one", "few", "other"...) as LocaleTableReader keys its string rows by it. The code
 * doesn't give the class; the categories are icu4j's StandardPlural.
 */
public final class LocaleKey {
    /** The number of categories, the width of one row of LocaleTable.strings. */
    public static final int columnCount = StandardPlural.COUNT;

    public final StandardPlural plural;

    public LocaleKey(StandardPlural plural) {
        this.plural = plural;
    }

    /** The "other" category, which every locale has. */
    public static final LocaleKey OTHER = new LocaleKey(StandardPlural.OTHER);

    /** The category of this name, or null for an unknown name (PluralRangesLoader). */
    public static LocaleKey fromName(String name) {
        StandardPlural plural = StandardPlural.orNullFromString(name);
        return plural == null ? null : new LocaleKey(plural);
    }

    /** The category of this name; an unknown name throws IllegalArgumentException. */
    public static LocaleKey parse(String name) {
        return new LocaleKey(StandardPlural.fromString(name));
    }

    public int ordinal() {
        return plural.ordinal();
    }
}
