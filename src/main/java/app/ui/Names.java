package app.ui;

import com.ibm.icu.text.DecimalFormatSymbols;
import com.ibm.icu.util.ULocale;

/**
 * A locale's number symbols (RarityReducer's cache, ScientificMatcher, Result.formatter). The code doesn't
 * give the class; the text part is a renamed copy of ICU, so it is icu4j's DecimalFormatSymbols, with the
 * callers' names for its members.
 */
public class Names extends DecimalFormatSymbols {
    /**
     * The 13 symbol keys of a locale's NumberElements data, in the slot order NameFiller fills by
     * (the code doesn't give them; these are ICU's data keys, order a guess).
     */
    public static final String[] ALL = {
        "decimal", "group", "list", "percentSign", "minusSign", "plusSign", "exponential",
        "perMille", "infinity", "nan", "currencyDecimal", "currencyGroup", "superscriptingExponent"
    };

    // CurrencyOverride's names for the locale's currency symbol, its international symbol and the locale,
    // read once from the symbols
    public final String currencyCode;
    public final String displayName;
    public final LocaleHolder resourceName;
    /** The locale's default currency (CurrencyOverride), or null when it has none. */
    public final BaseCurrency currency;

    /** DigitWidthCalculator's names for the exponent symbol, the minus and plus signs and the ten digits. */
    public final String prefix;
    public final String negativeSign;
    public final String positiveSign;
    public final String[] digits;

    public Names(LocaleHolder locale) {
        super(new ULocale(locale.localeId));
        this.prefix = getExponentSeparator();
        this.negativeSign = getMinusSignString();
        this.positiveSign = getPlusSignString();
        this.digits = getDigitStrings();
        this.currencyCode = getCurrencySymbol();
        this.displayName = getInternationalCurrencySymbol();
        this.resourceName = locale;
        this.currency = getCurrency() == null ? null : BaseCurrency.forCode(getCurrency().getCurrencyCode());
    }

    /** The symbols of this locale, as RarityReducer's cache loads them. */
    public static Names describe(LocaleHolder locale) {
        return new Names(locale);
    }

    public String getExponentSymbol() {
        return getExponentSeparator();
    }

    public String getNegativeSymbolAlt() {
        return getMinusSignString();
    }

    public String getPositiveSymbolAlt() {
        return getPlusSignString();
    }
}
