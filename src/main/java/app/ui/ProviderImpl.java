package app.ui;

import com.ibm.icu.text.CurrencyDisplayNames;
import com.ibm.icu.util.ULocale;
import java.util.Map;

// claimed by text
/**
 * The code doesn't give this class: the data-backed currency display provider that Services2
 * loads first. Its names come from icu4j's CurrencyDisplayNames for the locale (symbol, narrow,
 * formal and variant symbol, name, plural name, symbol map, name map, in TextTransformer's order).
 */
public final class ProviderImpl implements Provider {
    @Override
    public StateHolder4 provide(LocaleHolder locale) {
        final CurrencyDisplayNames names = CurrencyDisplayNames.getInstance(new ULocale(locale.localeId));
        return new StateHolder4() {
            @Override public Defaults3 getOptions() { return Defaults3.DEFAULTS; }
            @Override public NamedEntry findByName(String name) { return null; }
            @Override public Map getValues() { return unitPatterns(locale); }
            @Override public String transformKey(String code) { return names.getSymbol(code); }
            @Override public String transformValue(String code) { return names.getNarrowSymbol(code); }
            @Override public String transformLabel(String code) { return names.getFormalSymbol(code); }
            @Override public String transformTitle(String code) { return names.getVariantSymbol(code); }
            @Override public String transformDescription(String code) { return names.getName(code); }
            @Override public String transformPair(String code, String plural) { return names.getPluralName(code, plural); }
            @Override public Map getNames() { return names.symbolMap(); }
            @Override public Map getLabels() { return names.nameMap(); }
        };
    }

    /** The locale's currency unit patterns by plural form ("{0} {1}"), from its data with fallback. */
    static Map unitPatterns(LocaleHolder locale) {
        Map<String, String> patterns = new java.util.HashMap<>();
        com.ibm.icu.impl.ICUResourceBundle bundle = (com.ibm.icu.impl.ICUResourceBundle) com.ibm.icu.util.UResourceBundle
                .getBundleInstance(com.ibm.icu.impl.ICUData.ICU_BASE_NAME, new ULocale(locale.localeId));
        com.ibm.icu.impl.ICUResourceBundle table = bundle.findWithFallback("CurrencyUnitPatterns");
        for (int i = 0; table != null && i < table.getSize(); i++) {
            patterns.put(table.get(i).getKey(), table.get(i).getString());
        }
        return patterns;
    }
}
