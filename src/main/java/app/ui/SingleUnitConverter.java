package app.ui;

import java.math.BigDecimal;

import com.ibm.icu.impl.units.ConversionRates;
import com.ibm.icu.impl.units.UnitsConverter;

/**
 * Converts an amount from one unit to another: ComplexUnitsConverter's step between two of its
 * units. The code doesn't give it: icu4j's UnitsConverter does the conversion, over the units'
 * identifiers.
 */
public final class SingleUnitConverter {
    public final UnitsConverter converter;

    public SingleUnitConverter(MeasureUnitImpl source, MeasureUnitImpl target, ConversionRates rates) {
        source.initIdentifier();
        target.initIdentifier();
        this.converter = new UnitsConverter(com.ibm.icu.impl.units.MeasureUnitImpl.forIdentifier(source.getIdentifier()),
                com.ibm.icu.impl.units.MeasureUnitImpl.forIdentifier(target.getIdentifier()), rates);
    }

    public BigDecimal convert(BigDecimal amount) {
        return this.converter.convert(amount);
    }

    public BigDecimal convertInverse(BigDecimal amount) {
        return this.converter.convertInverse(amount);
    }

    @Override
    public String toString() {
        return this.converter.toString();
    }
}
