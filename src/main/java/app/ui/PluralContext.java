/*
 * Carries one number through plural formatting, with the offset already taken off. It also carries
 * the type and keyword given at construction and mutable slots for formatting state. toString
 * throws, so code that formats this object where it should format its number fails at once.
 */
package app.ui;

import java.text.Format;

/** An intermediate object used during formatting. */
public final class PluralContext {
    public final int type;
    public final String keyword;
    /** The number, with the offset already subtracted. */
    public final Number number;
    /** The offset. */
    public final double offset;
    public int fractionDigits;
    public boolean omitZeros;
    public String formatted;
    public Format formatter;

    public PluralContext(int type, String keyword, Number number, double offset) {
        this.type = type;
        this.keyword = keyword;
        // With a zero offset the caller's Number object is kept as it is. Otherwise it becomes a
        // double; for example, 5 with an offset of 1 becomes 4.0.
        if (offset == 0) this.number = number;
        else this.number = number.doubleValue() - offset;
        this.offset = offset;
    }

    /**
     * Always throws an AssertionError and never returns a string.
     */
    @Override public final String toString() {
        throw new AssertionError("PluralSelectorContext being formatted, rather than its number");
    }
}
