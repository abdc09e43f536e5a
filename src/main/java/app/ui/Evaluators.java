package app.ui;

import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.util.ULocale;

/**
 * Makes the number format of a style for a locale, for ChainEvaluator (the NumberFormat service's
 * factory). The code doesn't give it; the text part is a renamed copy of ICU, so icu4j's
 * NumberFormat makes it.
 */
public final class Evaluators {
    private Evaluators() {
    }

    public static NumberFormat evaluateIndex(int style, LocaleHolder locale) {
        return NumberFormat.getInstance(new ULocale(locale.localeId), style);
    }
}
