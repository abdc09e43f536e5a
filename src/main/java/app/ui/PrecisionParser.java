package app.ui;

import com.ibm.icu.impl.units.ConversionRates;
import com.ibm.icu.impl.units.UnitPreferences;
import com.ibm.icu.impl.units.UnitsData;
import com.ibm.icu.util.ULocale;

/**
 * The unit preferences of a locale for a usage ("road", "person-height"...) in a unit's category,
 * and the conversion rates between units (PrecisionCompiler). The code doesn't give this class;
 * the text part is a renamed copy of ICU, so the data is icu4j's units data.
 */
public final class PrecisionParser {
    public final UnitsData data = new UnitsData();

    /** The category of a unit ("length", "mass"...). */
    public String createContext(MeasureUnitImpl unit) {
        return data.getCategory(com.ibm.icu.impl.units.MeasureUnitImpl.forIdentifier(unit.getIdentifier()));
    }

    /** The preferred units of the locale's region for the usage in the category, largest first. */
    public MeasurePair[] parse(LocaleHolder locale, String category, String usage) {
        UnitPreferences.UnitPreference[] preferences = data.getPreferencesFor(category, usage, new ULocale(locale.localeId));
        MeasurePair[] pairs = new MeasurePair[preferences.length];
        for (int i = 0; i < preferences.length; i++) {
            pairs[i] = new MeasurePair(preferences[i]);
        }
        return pairs;
    }

    public ConversionRates getMode() {
        return data.getConversionRates();
    }
}
