/*
 * Camera gate that rejects cameras while GlobalState.levels[13] is above the set threshold and
 * otherwise defers to the parent gate's check; it starts disabled.
 */
package app.ui;

public final class ThresholdFilter extends CameraGate
{
    public float threshold;

    public ThresholdFilter(CameraGate parent) {
        super(parent);
        this.setEnabled(false);
    }

    @Override
    public final void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    @Override
    public final boolean accepts(Camera camera) {
        // Rejected while the global level exceeds the threshold
        if (GlobalState.levels[13] > this.threshold) return false;
        return super.accepts(camera);
    }
}
