package app.ui;

/**
 * Only forwards the bounce count to BounceCurve, as FloatCurve does.
 */
public final class ExponentCurve extends BounceCurve {
    public ExponentCurve(final int bounces) {
        super(bounces);
    }
}
