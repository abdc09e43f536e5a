package app.ui;

/**
 * What a text layout asks of the widget it lays out for (LineLayout): a style length in pixels.
 * The code doesn't give this class; in its plainest form a length is the number the style holds
 * for the key, and the auto value where it holds none.
 */
public class LayoutContext {

    /** The key's length in the style; full (the line width) is what a relative length would scale. */
    public int resolveLength(ItemParent style, StyleKey key, int full, int auto) {
        final Object value = style.get(key);
        return value instanceof Number ? ((Number) value).intValue() : auto;
    }
}
