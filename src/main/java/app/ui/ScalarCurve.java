/*
 * PowerEase subclass that hands its start and end values unchanged to the superclass constructor.
 */
package app.ui;

public final class ScalarCurve extends PowerEase
{
    @Override
    public final float apply(float value)
    {
        throw null;
    }

    public ScalarCurve(final float start, final float end) {
        super(start, end);
    }
}
