package app.ui;

/**
 * Only forwards both constructors to CurveBase.
 */
public final class FloatCurve extends CurveBase {
    public FloatCurve(final float[] xs, final float[] ys) {
        super(xs, ys);
    }

    public FloatCurve(final int cap) {
        super(cap);
    }
}
