package app.ui;

/**
 * A key of a text style (ItemParent) with the value it has where no style sets it. The code
 * doesn't give this class; the keys are those its callers name (LineLayout, TownMapLabel), and
 * the defaults are the plainest: left and top alignment, no margins or indent, not preformatted.
 */
public final class StyleKey {
    public static final StyleKey HORIZONTAL_ALIGNMENT = new StyleKey(Alignment.LEFT);
    public static final StyleKey VERTICAL_ALIGNMENT = new StyleKey(VerticalAlign.TOP);
    public static final StyleKey MARGIN_LEFT = new StyleKey(0);
    public static final StyleKey MARGIN_RIGHT = new StyleKey(0);
    public static final StyleKey MARGIN_TOP = new StyleKey(0);
    public static final StyleKey TEXT_INDENT = new StyleKey(0);
    public static final StyleKey PREFORMATTED = new StyleKey(Boolean.FALSE);

    public final Object defaultValue;

    public StyleKey(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
