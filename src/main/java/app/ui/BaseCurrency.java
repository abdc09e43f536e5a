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

    public BaseCurrency(String isoCode) {
        super(isoCode);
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
