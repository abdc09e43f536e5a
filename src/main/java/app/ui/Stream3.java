/*
 * Wraps an icu4j DecimalQuantity_DualStorageBCD and forwards every DecimalQuantity call to it
 * unchanged, so the digits, sign and rounding all live in that one object. The extra methods are
 * further names for the same few operations: reading the value, writing a BigDecimal, reading the
 * magnitude and rounding. All the rounding names go through roundTo, which picks nickel rounding
 * or plain magnitude rounding. Besides the wrapped quantity, the class keeps only the state bits
 * and the ready and flushPending flags, which no rounding or digit method reads.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.MathContext;

import com.ibm.icu.impl.number.DecimalQuantity;
import com.ibm.icu.impl.number.DecimalQuantity_DualStorageBCD;

/**
 * The quantity the rounders and scalers work on (icu4j's DecimalQuantity). The code
 * doesn't give it: plainest form from its callers, each of their names handing on to the DecimalQuantity
 * member it stands for; icu4j's DecimalQuantity_DualStorageBCD holds the digits.
 */
public class Stream3 implements DecimalQuantity {
    /** icu4j's own decimal quantity, which does the digit work. */
    public final DecimalQuantity_DualStorageBCD quantity;
    /** The code doesn't give them: state bit 0 is toggled by MixedUnitFormatter between elements. */
    public int state;

    public Stream3() {
        quantity = new DecimalQuantity_DualStorageBCD();
    }

    public Stream3(Number number) {
        quantity = new DecimalQuantity_DualStorageBCD(number);
    }

    /**
     * The copy is made through copyFrom, so copying another Stream3 reads its wrapped quantity.
     */
    public Stream3(DecimalQuantity other) {
        this();
        copyFrom(other);
    }

    /** Guess: a quantity that is not zero can move on to the next element. */
    public boolean canAdvance() {
        // Every nonzero value can advance, including infinite and NaN ones.
        return !isZeroish();
    }

    @Override
    public DecimalQuantity createCopy() {
        // The copy gets its own BCD, so rounding the copy leaves this value untouched.
        return new Stream3(this);
    }

    @Override
    public boolean isHasIntegerValue() {
        return quantity.isHasIntegerValue();
    }

    @Override
    public boolean isInfinite() {
        return quantity.isInfinite();
    }

    @Override
    public boolean isNaN() {
        return quantity.isNaN();
    }

    @Override
    public boolean isNegative() {
        return quantity.isNegative();
    }

    @Override
    public boolean isZeroish() {
        return quantity.isZeroish();
    }

    @Override
    public byte getDigit(int a0) {
        return quantity.getDigit(a0);
    }

    @Override
    public com.ibm.icu.impl.StandardPlural getStandardPlural(com.ibm.icu.text.PluralRules a0) {
        return quantity.getStandardPlural(a0);
    }

    @Override
    public com.ibm.icu.impl.number.Modifier.Signum signum() {
        return quantity.signum();
    }

    @Override
    public double getPluralOperand(com.ibm.icu.text.PluralRules.Operand a0) {
        return quantity.getPluralOperand(a0);
    }

    @Override
    public double toDouble() {
        return quantity.toDouble();
    }

    @Override
    public int getExponent() {
        return quantity.getExponent();
    }

    @Override
    public int getLowerDisplayMagnitude() {
        return quantity.getLowerDisplayMagnitude();
    }

    @Override
    public int getMagnitude() {
        return quantity.getMagnitude();
    }

    @Override
    public int getUpperDisplayMagnitude() {
        return quantity.getUpperDisplayMagnitude();
    }

    @Override
    public int maxRepresentableDigits() {
        return quantity.maxRepresentableDigits();
    }

    @Override
    public String toExponentString() {
        return quantity.toExponentString();
    }

    @Override
    public String toPlainString() {
        return quantity.toPlainString();
    }

    @Override
    public BigDecimal toBigDecimal() {
        return quantity.toBigDecimal();
    }

    @Override
    public long getPositionFingerprint() {
        return quantity.getPositionFingerprint();
    }

    @Override
    public long toLong(boolean a0) {
        return quantity.toLong(a0);
    }

    @Override
    public void adjustExponent(int a0) {
        quantity.adjustExponent(a0);
    }

    @Override
    public void adjustMagnitude(int a0) {
        quantity.adjustMagnitude(a0);
    }

    @Override
    public void applyMaxInteger(int a0) {
        quantity.applyMaxInteger(a0);
    }

    @Override
    public void copyFrom(com.ibm.icu.impl.number.DecimalQuantity a0) {
        // A Stream3 argument is unwrapped so that the BCD copies from the other BCD rather than
        // from this wrapper type.
        quantity.copyFrom(a0 instanceof Stream3 ? ((Stream3) a0).quantity : a0);
    }

    @Override
    public void multiplyBy(BigDecimal a0) {
        quantity.multiplyBy(a0);
    }

    @Override
    public void negate() {
        quantity.negate();
    }

    @Override
    public void populateUFieldPosition(java.text.FieldPosition a0) {
        quantity.populateUFieldPosition(a0);
    }

    @Override
    public void resetExponent() {
        quantity.resetExponent();
    }

    @Override
    public void roundToIncrement(BigDecimal a0, MathContext a1) {
        quantity.roundToIncrement(a0, a1);
    }

    @Override
    public void roundToInfinity() {
        quantity.roundToInfinity();
    }

    @Override
    public void roundToMagnitude(int a0, MathContext a1) {
        quantity.roundToMagnitude(a0, a1);
    }

    @Override
    public void roundToNickel(int a0, MathContext a1) {
        quantity.roundToNickel(a0, a1);
    }

    @Override
    public void setMinFraction(int a0) {
        quantity.setMinFraction(a0);
    }

    @Override
    public void setMinInteger(int a0) {
        quantity.setMinInteger(a0);
    }

    @Override
    public void setToBigDecimal(BigDecimal a0) {
        quantity.setToBigDecimal(a0);
    }
    /** Set while the value is held as an approximate double (StateAction flushes it first). */
    public boolean ready;

    /** WrappingDecoder's name for ready. */
    public boolean flushPending;

    public void flush() {
        // Both flags are cleared together, so after flush neither reports pending work.
        ready = false;
        flushPending = false;
    }

    public boolean isZero() {
        return isZeroish();
    }

    public int exponent() {
        // Magnitude is the power of ten of the leading digit: 123.4 gives 2 and 0.05 gives -2.
        return getMagnitude();
    }

    public void roundWith(int magnitude, MathContext mathContext, boolean nickel) {
        roundTo(magnitude, mathContext, nickel);
    }

    /** RoundingOp pads a zero to this many integer digits. */
    public void adjust(int minInteger) {
        setMinInteger(minInteger);
    }

    public int remaining() {
        return getMagnitude();
    }

    public long numericValue(boolean truncate) {
        return toLong(truncate);
    }

    public BigDecimal value() {
        return toBigDecimal();
    }

    public void writeValue(BigDecimal value) {
        setToBigDecimal(value);
    }

    public boolean atEnd() {
        return isZeroish();
    }

    public int position() {
        return getMagnitude();
    }

    public void roundTo(int magnitude, MathContext mathContext, boolean nickel) {
        // Nickel rounding goes to a multiple of 5 at the given magnitude. Under a half-even
        // context at magnitude -2, 1.234 becomes 1.25, while plain magnitude rounding gives 1.23.
        if (nickel) {
            roundToNickel(magnitude, mathContext);
        } else {
            roundToMagnitude(magnitude, mathContext);
        }
    }

    public void round(int magnitude, MathContext mathContext, boolean nickel) {
        roundTo(magnitude, mathContext, nickel);
    }

    public void shiftScale(int magnitude, MathContext mathContext, boolean nickel) {
        roundTo(magnitude, mathContext, nickel);
    }

    /** Guess: the rounders' int step stands for the rounding mode's ordinal. */
    public void advanceTo(int magnitude, int roundingMode, boolean nickel) {
        // A precision of 0 means unlimited digits, so only the rounding mode matters.
        // RoundingMode.valueOf takes 0 to 7, for example 4 for HALF_UP, and throws
        // IllegalArgumentException for any other number.
        roundTo(magnitude, new MathContext(0, java.math.RoundingMode.valueOf(roundingMode)), nickel);
    }

    public BigDecimal getValue() {
        return toBigDecimal();
    }

    public void setValue(BigDecimal value) {
        setToBigDecimal(value);
    }

    public void setZero() {
        // Zero is written through setToBigDecimal, which replaces the value along with its scale.
        setToBigDecimal(BigDecimal.ZERO);
    }

    public void setMode(int magnitude) {
        // This moves the decimal point: a magnitude step of 1 turns 12.5 into 125, and -1 turns it
        // into 1.25.
        adjustMagnitude(magnitude);
    }

    /** Guess: a value that isn't finite isn't scaled. */
    public boolean isLocked() {
        // Only infinite and NaN values are locked; zero and negative values are not.
        return isInfinite() || isNaN();
    }

    public BigDecimal getPrice() {
        return toBigDecimal();
    }

    public void setPrice(BigDecimal value) {
        setToBigDecimal(value);
    }
}
