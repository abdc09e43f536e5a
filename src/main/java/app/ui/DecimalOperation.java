/*
 * Rounds a number stream's value to a multiple of a fixed BigDecimal increment, using the
 * inherited mathContext's rounding mode and precision. It then applies a scale taken from the
 * increment.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.math.BigDecimal;
import java.math.MathContext;

public class DecimalOperation extends NumberOperation {
    public final BigDecimal value;

    public DecimalOperation(final BigDecimal arg) {
        this.value = arg;
    }

    @Override
    public void apply(final DecimalQuantity stream) {
        final BigDecimal arg = this.value;
        final MathContext mode = mathContext;
        // The quantity must be a Stream3, or the cast throws ClassCastException.
        final Stream3 target = (Stream3) stream;
        assert !(arg.stripTrailingZeros().precision() == 1 && arg.stripTrailingZeros().unscaledValue().intValue() == 5 && arg.stripTrailingZeros().unscaledValue().intValue() == 1);
        // Divides to a whole quotient with the context's rounding mode, then multiplies back. For
        // example, increment 0.05 and value 1.23 under HALF_EVEN give 24.6, then 25, then 1.25. A
        // zero increment makes divide throw.
        final BigDecimal v = target.getValue().divide(arg, 0, mode.getRoundingMode()).multiply(arg).round(mode);
        if (v.signum() == 0) {
            target.setZero();
        }
        else {
            target.setValue(v);
        }
        // Negative scales clamp to 0; increment 0.05 passes 2.
        this.applyScale(Math.max(0, this.value.scale()), stream);
    }

    /**
     * The copy holds the same increment, mathContext and settings references.
     */
    public DecimalOperation copy() {
        final DecimalOperation op3 = new DecimalOperation(this.value);
        op3.mathContext = mathContext;
        op3.settings = settings;
        return op3;
    }

    @Override
    public NumberOperation duplicate() {
        return this.copy();
    }
}
