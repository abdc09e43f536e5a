package app.ui;

import java.util.ArrayList;

/**
 * A gradient as GradientShader is built from: its axis, how it repeats, and its stops (a position
 * and a colour each, in rising order). The code doesn't give this class; its plainest form from
 * that caller.
 */
public final class GradientSpec {
    public final Orientation orientation;
    public final CycleMode cycleMode;
    public final ArrayList<FloatHolder> stops = new ArrayList<>();

    public GradientSpec(Orientation orientation, CycleMode cycleMode) {
        this.orientation = orientation;
        this.cycleMode = cycleMode;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public CycleMode getCycleMode() {
        return cycleMode;
    }

    public int getStopCount() {
        return stops.size();
    }

    public FloatHolder getStop(int index) {
        return stops.get(index);
    }

    public FloatHolder[] getStops() {
        return stops.toArray(new FloatHolder[0]);
    }
}
