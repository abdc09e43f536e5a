package app.ui;

import com.ibm.icu.impl.FormattedStringBuilder;
import com.ibm.icu.impl.FormattedValueStringBuilderImpl;
import java.text.Format;

/**
 * A formatted number as FormatFieldUtil reads it: its chars and, for each, the field it belongs to,
 * from start for length. The code doesn't give this class: its plainest form from FormatFieldUtil,
 * taken from the formatters' output (icu4j's FormattedStringBuilder), whose span placeholders
 * become FieldTokens.
 */
public final class FormatState implements CharSequence {
    public final char[] chars;
    public final Object[] attributes;
    public final int start = 0;
    public final int length;

    public FormatState(FormattedStringBuilder text) {
        this.length = text.length();
        this.chars = text.toCharArray();
        this.attributes = text.toFieldArray();
        for (int i = 0; i < this.attributes.length; i++) {
            if (this.attributes[i] instanceof FormattedValueStringBuilderImpl.SpanFieldPlaceholder) {
                this.attributes[i] = new FieldToken((FormattedValueStringBuilderImpl.SpanFieldPlaceholder) this.attributes[i]);
            }
        }
    }

    /** The field an attribute stands for: a token's own field, else the attribute itself. */
    public static Format.Field fieldOf(Object attr) {
        return attr instanceof FieldToken ? ((FieldToken) attr).field : (Format.Field) attr;
    }

    @Override
    public int length() {
        return this.length;
    }

    @Override
    public char charAt(int index) {
        return this.chars[this.start + index];
    }

    @Override
    public CharSequence subSequence(int from, int to) {
        return new String(this.chars, this.start + from, to - from);
    }

    @Override
    public String toString() {
        return new String(this.chars, this.start, this.length);
    }
}
