package app.ui;

/**
 * A node with a background whose paddings the padding values read (FloatPropertyGetter for the
 * left one, AlphaResolver for the right one). The code doesn't give this class or who sets its
 * background; this is its plainest form: the node and its background, null until set.
 */
public class WidgetEvalContext extends EvalContext {
    public Drawable2 drawable;
}
