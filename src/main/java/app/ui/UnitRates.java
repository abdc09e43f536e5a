package app.ui;

import java.math.BigDecimal;

import com.ibm.icu.impl.units.ConversionRates;
import com.ibm.icu.impl.units.UnitsConverter;

/**
 * The unit conversion data NameComparator orders units by: a unit's special mapping (a scale such
 * as the Beaufort one, null for a unit that converts by a plain factor) and its factor to the base
 * unit. The code doesn't give this class: icu4j's ConversionRates, read for the project's units
 * by their identifiers.
 */
public final class UnitRates extends ConversionRates {
    public String getDisplayName(MeasureUnitImpl unit) {
        return getSpecialMappingName(toIcu(unit));
    }

    /** The unit's factor to its base unit: one of it, in base units (icu4j keeps its factor type private). */
    public Rate lookup(MeasureUnitImpl unit) {
        com.ibm.icu.impl.units.MeasureUnitImpl source = toIcu(unit);
        return new Rate(new UnitsConverter(source, extractCompoundBaseUnit(source), this).convert(BigDecimal.ONE));
    }

    static com.ibm.icu.impl.units.MeasureUnitImpl toIcu(MeasureUnitImpl unit) {
        return com.ibm.icu.impl.units.MeasureUnitImpl.forIdentifier(unit.getIdentifier());
    }

    /** A unit's factor to its base unit. */
    public static final class Rate {
        public final BigDecimal rate;

        public Rate(BigDecimal rate) {
            this.rate = rate;
        }

        public BigDecimal key() {
            return rate;
        }
    }
}
