package app.ui;

import com.ibm.icu.text.PluralRules;
import com.ibm.icu.util.ULocale;

/**
 * The plural rules of a locale, which LocaleFormats keeps beside its currency patterns. The code
 * doesn't give this class; the text part is a renamed copy of ICU, so the rules are icu4j's.
 */
public final class NumberPatternData {
    public final PluralRules pattern;

    public NumberPatternData(PluralRules pattern) {
        this.pattern = pattern;
    }

    public static NumberPatternData forLocale(LocaleHolder locale) {
        return new NumberPatternData(PluralRules.forLocale(new ULocale(locale.localeId)));
    }
}
