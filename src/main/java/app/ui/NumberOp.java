package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;

/** A rounder by fraction digits (icu4j's FractionPrecision role); the code doesn't give it: plainest form from DecimalScale. */
public abstract class NumberOp extends NumberValue {
    @Override
    public abstract void applyTo(DecimalQuantity quantity);

    @Override
    public void apply(DecimalQuantity quantity) {
        applyTo(quantity);
    }

    public void applyMinDigits(int minFraction, DecimalQuantity quantity) {
        apply(minFraction, quantity);
    }
}
