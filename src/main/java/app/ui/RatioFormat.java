package app.ui;

import java.text.ParsePosition;

/**
 * A rule of a number-spelling rule set, as its substitutions use it (ModulusSubstitution,
 * DivisionNode): its divisor, its two substitutions, the formatter's mode, and formatting or
 * parsing a number with it. The code doesn't give this class, nor a rule set that holds rules:
 * its plainest form from those two callers, which name it RatioFormat and Expression.
 */
public abstract class RatioFormat {
    /** The rule's substitutions, left and right of its text; either may be null. */
    public Substitution left, right;
    /** The formatter the rule belongs to; DivisionNode only floors a quotient when its mode is 3. */
    public Formatting options = new Formatting();

    /** The rule's divisor: its radix raised to its exponent. */
    public abstract long getValue();

    /** radix to the power exponent, as a long (0 when exponent is negative). */
    public static long computeDivisor(int radix, short exponent) {
        if (exponent < 0) {
            return 0;
        }
        long result = 1;
        for (int i = 0; i < exponent; i++) {
            result *= radix;
        }
        return result;
    }

    /** Inserts the number's text at position into builder. */
    public abstract void formatLong(long number, StringBuilder builder, int position, int recursionCount);

    public abstract void formatDouble(double number, StringBuilder builder, int position, int recursionCount);

    /** Parses a number from text at parsePosition (left unmoved when nothing matches). */
    public abstract Number parseNumber(String text, ParsePosition parsePosition, boolean fractional, double upperBound, int flags, int recursionCount);

    /** The formatter's settings that a rule's substitutions read. */
    public static final class Formatting {
        public int mode;
    }
}
