/*
 * Text processor driven by a range table. It runs the table over the text, or appends a prefix of
 * the text by order value and copies the rest unchanged, and it answers boundary checks for single
 * code points.
 */
package app.ui;

public final class WrapLineProcessor extends TableTextProcessor {

    public WrapLineProcessor(RangeTable tables) {
        super(tables);
    }

    @Override
    public final void process(CharSequence text, RuleCallback buffer) {
        tables.processRange(text, 0, text.length(), buffer);
    }

    @Override
    public final void processAndAppend(CharSequence text, boolean processAll, RuleCallback buffer) {
        RangeTable data = this.tables;
        // This forces a NullPointerException up front if the table is null.
        data.getClass();
        int length = text.length();
        // Empty text appends nothing at all.
        if (length != 0) {
            if (processAll) {
                tables.processRange(text, 0, text.length(), buffer);
                return;
            }

            // The scan goes by code points and stops before the first one whose order value is 0.
            int codePoint = Character.codePointAt(text, 0);
            int end = 0;
            int firstValue = data.orderValue(data.lookup(codePoint));
            int previousValue = firstValue;
            int lastValue = firstValue;

            // With order values [5,3,0,7], end stops at 2 and lastValue becomes 3, the value
            // before the zero. If the first value is 0, end is 0 and the whole text goes to the
            // raw append. With no zero, end reaches the length.
            while(true) {
                if (lastValue == 0) {
                    lastValue = previousValue;
                    break;
                }

                end += Character.charCount(codePoint);
                if (end >= length) {
                    break;
                }

                codePoint = Character.codePointAt(text, end);
                int value = data.orderValue(data.lookup(codePoint));
                previousValue = lastValue;
                lastValue = value;
            }

            // The prefix carries the first and last order values; the rest is appended
            // unprocessed.
            buffer.appendRange(text, 0, end, false, firstValue, lastValue);
            buffer.appendRange(end, length, text);
        }
    }

    @Override
    public final int spanLength(CharSequence text) {
        // A null callback makes processRange only measure the span.
        return tables.processRange(text, 0, text.length(), (RuleCallback)null);
    }

    @Override
    public final boolean hasBoundaryBefore(int codePoint) {
        // True below the table's minimum, for any BMP code point that is not special, or when the
        // looked-up value is a boundary.
        return codePoint < this.tables.minCodePoint || codePoint <= 65535 && !this.tables.isSpecial(codePoint) || this.tables.isBoundary(this.tables.lookup(codePoint));
    }

    @Override
    public final boolean hasBoundaryAfter(int codePoint) {
        int value = this.tables.lookup(codePoint);
        // True below lowLimit, at 65024, or in the range highLimit to 64512 inclusive.
        return value < this.tables.lowLimit || value == 65024 || this.tables.highLimit <= value && value <= 64512;
    }

    @Override
    public final int quickCheck(int codePoint) {
        // Returns 1 when the value lies outside lowLimit (inclusive) to highLimit (exclusive), and
        // 0 inside it.
        int value = this.tables.lookup(codePoint);
        int outside;
        if (value < this.tables.lowLimit) {
            outside = 1;
        } else if (this.tables.highLimit <= value) {
            outside = 1;
        } else {
            outside = 0;
        }

        int result;
        if (outside != 0) {
            result = 1;
        } else {
            result = 0;
        }

        return result;
    }
}
