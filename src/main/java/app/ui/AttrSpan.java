/*
 * Mutable record tying a text attribute key and value to a start and end index.
 */
package app.ui;

import java.text.AttributedCharacterIterator;

public final class AttrSpan {
    public AttributedCharacterIterator.Attribute key;
    public Object value;
    public int start;
    public int end;

    /**
     * Without an explicit key, the span uses MessageArgumentField.INSTANCE as its attribute.
     */
    public AttrSpan(int start, int end, Object value) {
        set(MessageArgumentField.INSTANCE, value, start, end);
    }

    public AttrSpan(AttributedCharacterIterator.Attribute key, Object value, int start, int end) {
        set(key, value, start, end);
    }

    /**
     * Reassigns all four fields at once, so one instance can be reused for another span.
     */
    public final void set(AttributedCharacterIterator.Attribute key, Object value, int start, int end) {
        this.key = key;
        this.value = value;
        this.start = start;
        this.end = end;
    }
}
