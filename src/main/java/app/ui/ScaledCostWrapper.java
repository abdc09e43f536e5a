package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.math.BigDecimal;

/**
 * NodeFactory that delegates to an inner factory, then applies the scaler's kind
 * to the visitor and, when the scaler has a value, multiplies the visitor's price by it.
 */
public final class ScaledCostWrapper implements NodeFactory {
    public final Measure2 scaler;
    public final NodeFactory inner;

    public ScaledCostWrapper(Measure2 s, NodeFactory c) {
        scaler = s;
        inner = c;
    }

    @Override
    public final Result create(DecimalQuantity v) {
        // The inner factory runs first; the mode and price change afterwards do not affect its
        // result.
        Result r = inner.create(v);
        Measure2 s = scaler;
        int mode = s.kind;
        // The visitor must be a Stream3, or the cast throws ClassCastException.
        Stream3 rc = (Stream3) v;
        rc.setMode(mode);
        BigDecimal scaler = s.value;
        // A null value or a locked visitor leaves the price unscaled; the mode is set either way.
        if (scaler != null && !rc.isLocked()) {
            rc.setPrice(rc.getPrice().multiply(scaler));
        }
        return r;
    }
}
