package app.ui;

import java.math.MathContext;

/**
 * DecimalMath's 34-digit context under the name Measure2 reads it by. The code doesn't give the class.
 */
public final class DecimalContexts {
    public static final MathContext PRECISE = DecimalMath.PRECISE_CONTEXT;

    private DecimalContexts() {
    }
}
