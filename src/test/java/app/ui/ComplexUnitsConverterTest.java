package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import com.ibm.icu.impl.units.ConversionRates;
import org.junit.jupiter.api.Test;

/** A length split into whole feet and the inches left over, as a mixed unit shows it. */
class ComplexUnitsConverterTest {

    @Test
    void metresSplitIntoWholeFeetAndRemainingInches() {
        ComplexUnitsConverter converter = new ComplexUnitsConverter(MeasureUnitImpl.fromIdentifier("meter"),
                MeasureUnitImpl.fromIdentifier("foot-and-inch"), new ConversionRates());
        ConversionResult result = converter.convert(new BigDecimal("1.905"), null);
        assertEquals(6, result.measures.get(0).value.intValue());
        assertEquals(3.0, result.measures.get(1).value.doubleValue(), 1e-9);
        assertEquals(1, result.indexOfQuantity);
    }
}
