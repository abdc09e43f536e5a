package app.ui;

/**
 * One bar of a TouchScrollPane: its value from 0 to max, whether it shows and takes input, and
 * when its value last changed (TouchHandler refuses a fling just after). The code doesn't give
 * this class; its plainest form from TouchHandler.
 */
public final class TouchScrollBar {
    public boolean visible = true;
    public boolean enabled = true;
    public int value;
    public int max;
    public long lastChangeTime;

    /** Clamps to 0..max; a change is timed. The flag tells a change the touch made. */
    public void setValue(int value, boolean fromTouch) {
        int clamped = Math.max(0, Math.min(this.max, value));
        if (clamped != this.value) {
            this.value = clamped;
            this.lastChangeTime = System.currentTimeMillis();
        }
    }
}
