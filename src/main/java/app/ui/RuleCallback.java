package app.ui;

import com.ibm.icu.impl.Normalizer2Impl;

/**
 * The output of a normalizer: the text written so far, into which each step appends its segment
 * in canonical order (TextEscaper's subclasses, WrapLineProcessor, TextAppender). The code doesn't
 * give this class; its plainest form from those callers, with the reordering done by icu4j's
 * ReorderingBuffer over the same text. That buffer is made anew for each step, so it starts from
 * the text as the caller left it (a caller that cuts the text's tail resets lastClass and
 * reorderStart to match).
 */
public final class RuleCallback {
    public final RangeTable table;
    public final StringBuilder text;
    public final int capacity;
    /** The combining class of the last code point written, 0 after a boundary. */
    public int lastClass;
    /** Where the text may still be reordered from. */
    public int reorderStart;

    public RuleCallback(RangeTable table, StringBuilder text, int capacity) {
        this.table = table;
        this.text = text;
        this.capacity = capacity;
        this.reorderStart = text.length();
    }

    /** A reordering buffer that writes into text. */
    public Normalizer2Impl.ReorderingBuffer buffer() {
        return new Normalizer2Impl.ReorderingBuffer(table.impl, text, capacity);
    }

    /** Appends text[start, limit) as it is, ending on a boundary. */
    public void appendRange(int start, int limit, CharSequence source) {
        text.append(source, start, limit);
        lastClass = 0;
        reorderStart = text.length();
    }

    /** Appends source[start, limit), already normalized, whose first and last combining classes are given. */
    public void appendRange(CharSequence source, int start, int limit, boolean decomposed, int firstClass, int lastClass) {
        buffer().append(source, start, limit, decomposed, firstClass, lastClass);
    }
}
