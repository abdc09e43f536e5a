package app.ui;

import java.text.Collator;
import java.util.Comparator;

/**
 * Collators for sorting names by the rules of a locale.
 */
public final class Collators {

    private Collators() {
    }

    public static Collator forLocale(LocaleHolder locale) {
        return Collator.getInstance(locale.toLocale());
    }

    /** The locale's collator, with null names first (SortOrder6, NameComparators). */
    public static Comparator<Object> nullsFirst(LocaleHolder locale) {
        return Comparator.nullsFirst(forLocale(locale));
    }
}
