/*
 * Reads a float from the context's source, cast to FloatSourceValue, and gives 0.0f when that
 * source is null.
 */
package app.ui;

public final class FloatPropertyReader extends Defaults
{
    @Override
    public final float evaluate(final EvalContext evalContext) {
        final SourceValue source;
        float value;
        if ((source = ((SourceContext)evalContext).source) == null) {
            value = 0.0f;
        }
        else {
            value = ((FloatSourceValue)source).value;
        }
        return value;
    }
}
