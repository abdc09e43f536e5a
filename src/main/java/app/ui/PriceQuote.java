/*
 * Pairs a price and label with a ComplexUnitsConverter from the high unit to the low unit, built
 * from ICU ConversionRates at construction; only the low unit is kept.
 */
package app.ui;

import java.math.BigDecimal;

import com.ibm.icu.impl.units.ConversionRates;

public final class PriceQuote {
    public final MeasureUnitImpl low;
    public final BigDecimal price;
    public final String label;
    public final ComplexUnitsConverter calculator;

    public PriceQuote(MeasureUnitImpl high, MeasureUnitImpl low1, BigDecimal price, String label, ConversionRates options) {
        super();
        this.calculator = new ComplexUnitsConverter(high, low1, options);
        this.price = price;
        this.label = label;
        this.low = low1;
    }
}
