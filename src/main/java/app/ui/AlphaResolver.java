/*
 * Returns the padRight of the evaluated widget's drawable, read as a Bounds2, or 0 when the
 * context has no drawable.
 */
package app.ui;

public final class AlphaResolver extends Defaults {
    @Override
    public final float evaluate(EvalContext context) {
        Drawable2 element = ((WidgetEvalContext) context).drawable;
        return element == null ? 0.0f : ((Bounds2) element).padRight;
    }
}
