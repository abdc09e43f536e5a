package app.ui;

/**
 * The maximum width of what a cell holds (Defaults' fifth shared size value): a laid-out widget
 * sets no maximum, so 0, as AdvanceCalculator answers for the height; anything else its width. The
 * code doesn't give this class.
 */
public final class SoundBuilder extends Defaults {
    @Override
    public final float evaluate(EvalContext context) {
        if (context instanceof Layoutable) return 0.0f;
        return context == null ? 0.0f : context.width;
    }
}
