package app.ui;

import java.math.BigDecimal;

public final class WrappingDecoder implements NodeFactory
{
    public final Source          source;
    public final NodeFactory  inner;
    public final Iu loader;
    
    public WrappingDecoder(final Source source, final NodeFactory inner) {
        this.source = source;
        this.inner = inner;
        final Vf unit = Vf.dF1(source.getUnitId());
        this.loader = new Iu(unit, new Options());
    }
    
    @Override
    public final Result create(final Request request) {
        // The inner factory runs first so its units are available for conversion.
        final Result result = this.inner.create(request);
        // Requests must be Stream3 instances, or the cast throws.
        final Stream3 stream3 = (Stream3)request;
        // Pending data is flushed before the value is read.
        if (stream3.flushPending) {
            stream3.flush();
        }
        final ConvertResult convert = this.loader.lw1(stream3.value(), result.units);
        result.source = this.source;
        result.values = convert.values;
        result.selectedIndex = convert.index;
        // The selected converted value is written back to the stream as a BigDecimal.
        stream3.writeValue((BigDecimal)((UnitValue)convert.values.get(result.selectedIndex)).value);
        return result;
    }
}
