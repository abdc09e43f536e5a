package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

/**
 * A power-of-ten scale, optionally combined with an extra decimal factor.
 */
public final class Measure2 {

    /** The power-of-ten exponent ({@code 0} for {@code 1x10^0}, {@code 2} for {@code 1x10^2}, etc.). */
    public final int kind;
    /** The extra factor, or {@code null} when the scale is a plain power of ten. */
    public final BigDecimal value;
    /** The reciprocal of {@link #value}, or {@code null} when there is none. */
    public final BigDecimal reciprocal;

    /** The context used to compute the reciprocal. */
    public final MathContext mathContext;

    /**
     * Negative or zero kind values are allowed; only the factor is normalised.
     */
    public Measure2(int kind, BigDecimal value, final MathContext mathContext) {
        if (value != null) {
            // Zero keeps its own form because stripping trailing zeros from a zero value yields
            // differing scales.
            value = value.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : value.stripTrailingZeros();
            // A factor of exactly 10^n is folded into the exponent
            if (value.precision() == 1 && value.unscaledValue().equals(BigInteger.ONE)) {
                // For example, a factor of 0.01 has scale 2, so kind 0 becomes -2 and the factor
                // is dropped; a factor of 100 has scale -2, so kind becomes 2.
                kind -= value.scale();
                value = null;
            }
        }
        this.kind = kind;
        this.value = value;
        this.mathContext = mathContext;
        // No reciprocal exists for a zero factor, which avoids division by zero.
        if (value == null || BigDecimal.ZERO.compareTo(value) == 0)
            reciprocal = null;
        else
            reciprocal = BigDecimal.ONE.divide(value, mathContext);
    }

    /**
     * Reuses the shared constants for exponents 0, 2 and 3, so identity comparison works only for
     * those.
     */
    public static Measure2 ofKind(final int kind) {
        if (kind == 0) return UNIT;
        if (kind == 2) return PERCENT;
        if (kind == 3) return PERMILLE;
        return new Measure2(kind, null, DecimalContexts.PRECISE);
    }

    /**
     * A value of 10 is not mapped to a constant here; the constructor folds it into kind 1.
     */
    public static Measure2 of(final BigDecimal value) {
        if (value.compareTo(BigDecimal.ONE) == 0) return UNIT;
        if (value.compareTo(ONE_HUNDRED) == 0) return PERCENT;
        if (value.compareTo(ONE_THOUSAND) == 0) return PERMILLE;
        return new Measure2(0, value, DecimalContexts.PRECISE);
    }

    /**
     * These constants are declared before ONE_HUNDRED and ONE_THOUSAND, which is fine since their
     * constructors never read those fields.
     */
    public static final Measure2 UNIT = new Measure2(0, null, DecimalContexts.PRECISE);
    public static final Measure2 PERCENT = new Measure2(2, null, DecimalContexts.PRECISE);
    public static final Measure2 PERMILLE = new Measure2(3, null, DecimalContexts.PRECISE);

    public static final BigDecimal ONE_HUNDRED = BigDecimal.valueOf(100);
    public static final BigDecimal ONE_THOUSAND = BigDecimal.valueOf(1000);
}
