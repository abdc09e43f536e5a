package app.ui;

import java.text.Collator;

/**
 * Collators for sorting names by the rules of a locale.
 */
public final class Collators {

    private Collators() {
    }

    public static Collator forLocale(LocaleHolder locale) {
        return Collator.getInstance(locale.toLocale());
    }
}
