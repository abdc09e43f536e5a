package app.ui;

/**
 * Only forwards both constructors to BounceCurve.
 */
public final class FloatCurve extends BounceCurve {
    public FloatCurve(final float[] xs, final float[] ys) {
        super(xs, ys);
    }

    public FloatCurve(final int cap) {
        super(cap);
    }
}
