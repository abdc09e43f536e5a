/*
 * Wraps another NodeFactory and converts each request's value into the source's unit. The
 * converter is built once from the source identifier. For each request, the inner factory builds
 * the result, the value is converted using that result's modifier rule, and the selected measure
 * is written back into the request.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.math.BigDecimal;

import com.ibm.icu.impl.units.ConversionRates;

public final class WrappingDecoder implements NodeFactory
{
    public final Source          source;
    public final NodeFactory  inner;
    public final ComplexUnitsConverter loader;
    
    public WrappingDecoder(final Source source, final NodeFactory inner) {
        this.source = source;
        this.inner = inner;
        final MeasureUnitImpl unit = MeasureUnitImpl.fromIdentifier(source.getIdentifier());
        this.loader = new ComplexUnitsConverter(unit, new ConversionRates());
    }
    
    @Override
    public final Result create(final DecimalQuantity request) {
        final Result result = this.inner.create(request);
        // The request must be a Stream3, or the cast throws.
        final Stream3 stream3 = (Stream3)request;
        // A pending flush runs before value() is read for conversion.
        if (stream3.flushPending) {
            stream3.flush();
        }
        final ConversionResult convert = this.loader.convert(stream3.value(), result.modifierRule);
        result.outputUnit = this.source;
        result.elements = convert.measures;
        // The quantity index chosen by the conversion picks the measure whose BigDecimal value is
        // written back to the stream.
        result.fractionDigits = convert.indexOfQuantity;
        stream3.writeValue((BigDecimal)convert.measures.get(result.fractionDigits).value);
        return result;
    }
}
