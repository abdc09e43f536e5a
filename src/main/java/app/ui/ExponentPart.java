package app.ui;

import com.ibm.icu.text.NumberFormat;

/**
 * The fields DigitWidthCalculator marks the exponent's text with: its symbol, sign and digits. The code
 * doesn't give the class (Part is the drawable elsewhere); they are icu4j's number fields.
 */
public final class ExponentPart {
    public static final NumberFormat.Field PREFIX = NumberFormat.Field.EXPONENT_SYMBOL;
    public static final NumberFormat.Field SIGN = NumberFormat.Field.EXPONENT_SIGN;
    public static final NumberFormat.Field DIGIT = NumberFormat.Field.EXPONENT;

    private ExponentPart() {
    }
}
