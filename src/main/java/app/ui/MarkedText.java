package app.ui;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Text that TextEncoder builds: literal text and values are put at a movable point, mark counting
 * the chars after it, and every char keeps the field it belongs to. The code doesn't give this
 * class (its caller named a parser buffer for it); its plainest form from TextEncoder.
 */
public final class MarkedText {
    public final StringBuilder chars = new StringBuilder();
    public final ArrayList<Object> fields = new ArrayList<>();
    public int length;
    public int mark;
    /** The field of the literal text put from now on. */
    public Object field;

    /** Literal text put from now on belongs to this field. */
    public void append(Object field) {
        this.field = field;
    }

    /** Puts text[start, end) as literal text at the point. */
    public void append(CharSequence text, int start, int end) throws IOException {
        insert(length - mark, text.subSequence(start, end), field);
    }

    public void insert(int index, CharSequence text, Object field) {
        chars.insert(index, text);
        for (int i = 0; i < text.length(); i++) {
            fields.add(index + i, field);
        }
        length += text.length();
    }

    @Override
    public String toString() {
        return chars.toString();
    }
}
