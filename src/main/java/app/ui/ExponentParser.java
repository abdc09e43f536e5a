package app.ui;

import com.ibm.icu.lang.UCharacter;

/**
 * Reads the digits of a number's exponent and scales the parsed number by them
 * (ScientificMatcher). The code doesn't give this class; its plainest form from that caller:
 * decimal digits of any script, the number's magnitude moved by the signed exponent.
 */
public final class ExponentParser {
    /** Exponents beyond this are held at it; the number is then out of any range anyway. */
    public static final int MAX_EXPONENT = 999999;

    public final Names symbols;

    public ExponentParser(Names symbols) {
        this.symbols = symbols;
    }

    public static ExponentParser create(Names symbols, BlendKey grouper) {
        return new ExponentParser(symbols);
    }

    /**
     * Consumes the digits at the window; when there were some, scales the state's number by
     * 10^(sign * exponent) and ends the parse after them. True when the input ran out inside the
     * digits, so more input could lengthen the exponent.
     */
    public boolean parse(TextWindow window, CopyableState state, int sign) {
        int begin = window.start;
        int exponent = 0;
        boolean more = true;
        while (window.end - window.start > 0) {
            int codePoint = window.currentCodePoint();
            int digit = UCharacter.digit(codePoint, 10);
            if (digit < 0) {
                more = false;
                break;
            }
            exponent = Math.min(exponent * 10 + digit, MAX_EXPONENT);
            window.advance(Character.charCount(codePoint));
        }
        if (window.start != begin) {
            state.extras.adjustMagnitude(sign * exponent);
            state.count = window.start;
        }
        return more;
    }
}
