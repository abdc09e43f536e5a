package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The rounding step of the number chain (the role of icu4j's Precision, whose constructor is package-private,
 * so the project's rounders can't extend it). The code doesn't give it: plainest form from its callers
 * (StateAction, RangeConstraint, CurrencyConverter, DecimalScale, DecimalOperation, PrecisionRoundingFormatter).
 */
public abstract class NumberValue implements Cloneable {
    public MathContext mathContext;
    public Object options;
    /** Other files' names for what options holds (the trailing-zero display): the code doesn't join them. */
    public Object settings, rounding, flags;
    public Object precision;
    public int min, max, step, base, minInt, maxInt;

    /** Rounds the quantity in place; each rounder overrides one of apply/execute/applyTo/roundTo. */
    public void apply(DecimalQuantity quantity) {
        execute(quantity);
    }

    public void execute(DecimalQuantity quantity) {
        roundTo(quantity);
    }

    public void roundTo(DecimalQuantity quantity) {
    }

    /**
     * Moves the quantity by the multiplier the producer gives for its magnitude, rounds it and returns
     * that multiplier (DigitWidthCalculator's exponent).
     */
    public int measure(DecimalQuantity quantity, CodeMapper2 producer) {
        int multiplier = producer.mapCode(quantity.getMagnitude());
        quantity.adjustMagnitude(multiplier);
        apply(quantity);
        return multiplier;
    }

    public void applyTo(DecimalQuantity quantity) {
        apply(quantity);
    }

    /** Sets the quantity's minimum fraction digits once it is rounded. */
    public void apply(int minFraction, DecimalQuantity quantity) {
        quantity.setMinFraction(minFraction);
    }

    public void applyCount(int minFraction, DecimalQuantity quantity) {
        apply(minFraction, quantity);
    }

    public void applyScale(int minFraction, DecimalQuantity quantity) {
        apply(minFraction, quantity);
    }

    public void applyDigits(int minFraction, DecimalQuantity quantity) {
        apply(minFraction, quantity);
    }

    public NumberValue copy() {
        try {
            return (NumberValue) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public NumberValue createCopy() {
        return copy();
    }

    public NumberValue duplicate() {
        return copy();
    }

    /** Finishes a builder chain; the value is already whole. */
    public NumberValue build() {
        return this;
    }

    /** Rounds to a multiple of the increment. */
    public static NumberValue of(BigDecimal increment) {
        return new DecimalOperation(increment);
    }

    public static NumberValue fromDecimal(BigDecimal increment) {
        return of(increment);
    }

    /** Keeps between minFraction and maxFraction fraction digits. */
    public static NumberValue ofRange(int minFraction, int maxFraction) {
        return new DecimalScale(minFraction, maxFraction);
    }

    public static NumberValue create(int minFraction, int maxFraction) {
        return ofRange(minFraction, maxFraction);
    }

    /** A copy that rounds under the given math context (icu4j's withMode). */
    public NumberValue scaleBy(MathContext mathContext) {
        NumberValue copy = copy();
        copy.mathContext = mathContext;
        return copy;
    }

    /** Guess: the code doesn't give it; a copy whose fraction digits are fixed at scale. */
    public NumberValue withScale(int scale) {
        NumberValue copy = ofRange(scale, scale);
        copy.mathContext = mathContext;
        return copy;
    }
}
