package app.ui;

/** A rounder by fraction digits (icu4j's FractionPrecision role); the code doesn't give it: plainest form from DecimalScale. */
public abstract class NumberOp extends NumberValue {
    @Override
    public abstract void applyTo(Request quantity);

    @Override
    public void apply(Request quantity) {
        applyTo(quantity);
    }

    public void applyMinDigits(int minFraction, Request quantity) {
        apply(minFraction, quantity);
    }
}
