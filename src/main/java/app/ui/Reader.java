package app.ui;

import com.ibm.icu.util.Currency;
import com.ibm.icu.util.ULocale;
import java.util.Locale;

/**
 * The currency a CombinedCurrencyMatcher matches, under that matcher's names. The code doesn't give the
 * class: plainest form from that caller, on icu4j's Currency.
 */
public final class Reader {
    public final Currency currency;

    public Reader(Currency currency) {
        this.currency = currency;
    }

    /** The ISO code the matcher reports. */
    public String readName() {
        return currency.getSubtype();
    }

    /** The currency's symbol in the locale. */
    public String readPrefix(ULocale locale) {
        return currency.getSymbol(locale);
    }

    /** The ISO code as it may stand in the text. */
    public String readSuffix() {
        return currency.getCurrencyCode();
    }

    /** The currency's long name for a plural keyword. */
    public String readSymbol(Locale locale, String pluralKeyword) {
        return currency.getName(locale, Currency.PLURAL_LONG_NAME, pluralKeyword, null);
    }

    /** The locale's names of all currencies of a kind (1 long names, 0 symbols), to match text against. */
    public static PatternNode buildNode(int nameKind, ULocale locale) {
        return new PatternNode(Currency.getParsingTrie(locale, nameKind), nameKind == Currency.LONG_NAME);
    }
}
