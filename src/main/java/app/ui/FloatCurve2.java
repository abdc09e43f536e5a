package app.ui;

/**
 * A PowerEase whose evaluation always throws.
 */
public final class FloatCurve2 extends PowerEase {
    public FloatCurve2(float v1, float v2) {
        super(v1, v2);
    }

    /**
     * Every call throws a NullPointerException, so this curve must never be evaluated.
     */
    @Override
    public final float apply(float ease) {
        throw null;
    }
}
