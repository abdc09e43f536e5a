package app.ui;

import com.ibm.icu.util.Currency;
import com.ibm.icu.util.ULocale;

/**
 * A currency (CurrencyOverride and its callers). The code doesn't give the class; the text part is a
 * renamed copy of ICU, so it is icu4j's Currency under the callers' names: getName(locale, style) is the
 * name of a style, getNameVariant the plural long name, getDisplayName the ISO code that
 * CurrencyOverride replaces.
 */
public class BaseCurrency extends Currency {
    private static final long serialVersionUID = 1L;
    /** Powers of ten by fraction digits, which CurrencyConverter divides a rounding increment by. */
    public static final int[] scales = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};
    /** The ISO code, as CurrencyConverter reads it. */
    public final String code;

    public BaseCurrency(String isoCode) {
        super(isoCode);
        code = isoCode;
    }

    public static BaseCurrency forCode(String isoCode) {
        return new BaseCurrency(isoCode);
    }

    public String getName(LocaleHolder locale, int style) {
        return getName(new ULocale(locale.localeId), style, (boolean[]) null);
    }

    public String getNameVariant(LocaleHolder locale, String pluralCount) {
        return getName(new ULocale(locale.localeId), PLURAL_LONG_NAME, pluralCount, (boolean[]) null);
    }

    @Override
    public String getDisplayName() {
        return getCurrencyCode();
    }
}
