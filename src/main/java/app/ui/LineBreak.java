package app.ui;

/**
 * A line break in a document (br) (XhtmlDocument). The code doesn't give this class; it holds
 * only its style.
 */
public final class LineBreak extends StyleHolder {
    public LineBreak(ItemParent style) {
        super(style);
    }
}
