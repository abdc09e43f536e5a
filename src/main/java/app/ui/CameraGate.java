package app.ui;

/**
 * A node of the draw tree that decides, per camera, whether what it holds is drawn: it is drawn
 * while it and every node above it are enabled. ThresholdFilter is one (its source calls this base
 * Actor, a name main gives an unrelated class). The code doesn't give this class: its plainest form
 * from ThresholdFilter.
 */
public abstract class CameraGate {
    public final CameraGate parent;
    public boolean enabled = true;

    public CameraGate(CameraGate parent) {
        this.parent = parent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The level at or below which a gate lets its node be drawn. */
    public abstract void setThreshold(float threshold);

    public boolean accepts(Camera camera) {
        return this.enabled && (this.parent == null || this.parent.accepts(camera));
    }
}
