package app.ui;

import java.text.Format;

/**
 * Where FormatFieldUtil's search stands: the field, value and span last found (start to limit),
 * and the one field it is limited to, if any. The code doesn't give this class: its plainest form
 * from FormatFieldUtil (icu4j's ConstrainedFieldPosition keeps these private).
 */
public final class FieldIterator {
    public Format.Field field;
    public Object value;
    public int start;
    public int limit;
    /** The only field the search reports; null for any. */
    public Format.Field constraint;

    public void setAttribute(Format.Field field) {
        this.constraint = field;
    }

    public void addAttribute(Format.Field field, Object value, int start, int limit) {
        this.field = field;
        this.value = value;
        this.start = start;
        this.limit = limit;
    }

    /** Whether the search may report this field. */
    public boolean tryAdd(Format.Field field, Object value) {
        return this.constraint == null || this.constraint == field;
    }

    public int getBeginIndex() {
        return this.start;
    }

    public int getEndIndex() {
        return this.limit;
    }
}
