package app.ui;

/**
 * Reads a float from a context: a Layoutable's preferred width, otherwise the
 * context's own value, or 0 when there is no context.
 */
public final class FloatAttributeReader
        extends Defaults {

    @Override
    public final float evaluate(EvalContext context) {
        // Pattern match comes before the null check; instanceof is false for null, so null safely
        // falls through to 0.
        return context instanceof Layoutable l
            ? l.getPrefWidth() : context == null ? 0.0f : context.width;
    }
}
