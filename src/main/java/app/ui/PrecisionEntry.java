package app.ui;

import com.ibm.icu.impl.units.ConversionRates;
import java.math.BigDecimal;

/**
 * One preferred output unit of a usage (PrecisionCompiler): the converter from the input unit to
 * it, the smallest value it is used for and its precision skeleton. The code doesn't give this
 * class; its plainest form from that caller.
 */
public final class PrecisionEntry {
    public final ComplexUnitsConverter converter;
    public final MeasureUnitImpl outputUnit;
    public final BigDecimal limit;
    public final String precision;

    public PrecisionEntry(MeasureUnitImpl inputUnit, MeasureUnitImpl outputUnit, BigDecimal limit, String precision, ConversionRates rates) {
        this.converter = new ComplexUnitsConverter(inputUnit, outputUnit, rates);
        this.outputUnit = outputUnit;
        this.limit = limit;
        this.precision = precision;
    }
}
