package app.ui;

import java.util.ArrayList;

/**
 * A value slider over a track: the code doesn't give it. Written from its callers, DragHandler
 * (press/drag/release set the value from the pointer, notifying only on release when
 * notifyOnRelease is set) and ScrubDragHandler (drag distance in steps from the value at drag
 * start, then a settle after the drag).
 */
public class Slider extends Widget3 {
    public int min;
    public int max = 100;
    public int value;
    /** 1 is a horizontal track; any other value a vertical one (ScrubDragHandler). */
    public int orientation = 1;
    public boolean dragging;
    public boolean notifyOnRelease = true;
    public long lastDragTime;
    public final ArrayList<Runnable> changeListeners = new ArrayList<>();

    /** The track's length in pixels along the slider's orientation (at least 1). */
    public int range() {
        return Math.max(1, this.orientation == 1 ? this.width : this.height);
    }

    /** The value clamped to min..max. */
    public int valueAt(int v) {
        return Math.max(this.min, Math.min(this.max, v));
    }

    public void setValue(int v, boolean notify) {
        v = valueAt(v);
        boolean changed = v != this.value;
        this.value = v;
        if (notify && changed) {
            for (Runnable listener : this.changeListeners) {
                listener.run();
            }
        }
    }

    /** Sets the value from a pointer position on the track (local coordinates). */
    public void updateValue(float x, float y, boolean notify) {
        float along = this.orientation == 1 ? x : this.height - y;
        setValue(this.min + Math.round(along * (this.max - this.min) / range()), notify);
    }

    /** Ends a drag: the value stands, and listeners hear of it unless another drag came within delayMs. */
    public void settle(int delayMs) {
        if (System.currentTimeMillis() - this.lastDragTime >= delayMs) {
            this.dragging = false;
            for (Runnable listener : this.changeListeners) {
                listener.run();
            }
        }
    }
}
