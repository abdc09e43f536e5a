/*
 * Reports min and max of 0 while enabled is false (its default), otherwise defers to LayoutRoot.
 */
package app.ui;

public final class GatedMetric extends LayoutRoot {

    @Override
    public final float getMinValue() {
        if(!enabled)
            return 0.0F;
        else
            return super.getMinValue();
    }

    @Override
    public final float getMaxValue() {
        if(!enabled)
            return 0.0F;
        else
            return super.getMaxValue();
    }

    public boolean enabled;
}
