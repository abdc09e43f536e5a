package app.ui;

/**
 * The digits ShiftNumberRule reads and writes one at a time. The code doesn't give the class: plainest
 * form from that caller, on Stream3, whose icu4j DecimalQuantity holds the digits.
 */
public abstract class DigitQuantity extends Stream3 {
    /** True when the digits were read from a double and may still need the exact conversion. */
    public boolean needsRounding;

    public DigitQuantity() {
    }

    public DigitQuantity(double number) {
        super(number);
        needsRounding = true;
    }

    /** Turns digits read from a double into its exact shortest digits. */
    public void roundExact() {
        quantity.roundToInfinity();
        needsRounding = false;
    }

    public int lowestMagnitude() {
        return quantity.getLowerDisplayMagnitude();
    }

    public byte digitAt(int magnitude) {
        return quantity.getDigit(magnitude);
    }

    public void appendDigit(byte value, int leadingZeros, boolean appendAsInteger) {
        quantity.appendDigit(value, leadingZeros, appendAsInteger);
    }

    public void shiftMagnitude(int delta) {
        quantity.adjustMagnitude(delta);
    }
}
