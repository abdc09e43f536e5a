package app.ui;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * The rounding settings DecimalMath.toRoundingSpec turns into a Measure2: a math context, or a rounding mode,
 * and a scale kind or a decimal multiplier. The code doesn't give it: plainest form from that caller.
 */
public class RoundingProperties {
    public MathContext mathContext;
    public RoundingMode roundingMode;
    public int kind;
    public BigDecimal decimal;
}
