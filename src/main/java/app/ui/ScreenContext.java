package app.ui;

/**
 * The state a LabelPanel's toggle shows: displayState its on-state, locked whether a click may
 * change it. The code doesn't give this class; written from LabelPanel and ContentView.
 */
public final class ScreenContext {
    public final BooleanValue displayState = new BooleanValue(false);
    public boolean locked;

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }
}
