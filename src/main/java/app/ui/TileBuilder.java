package app.ui;

/**
 * The minimum width of what a cell holds, the first of Defaults' shared size values (the others:
 * FloatFieldReader the minimum height, FloatAttributeReader and ComponentValueReader the
 * preferred sizes, SoundBuilder and AdvanceCalculator the maximum sizes). The code doesn't give
 * this class; it reads as its siblings do.
 */
public final class TileBuilder extends Defaults {
    @Override
    public final float evaluate(EvalContext context) {
        return context instanceof Layoutable l ? l.getMinWidth() : context == null ? 0.0f : context.width;
    }
}
