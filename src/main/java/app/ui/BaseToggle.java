package app.ui;

/**
 * The state of a button as bit flags; bit 0x100 is the selected (on) state. setOn changes it and
 * runs the change callbacks on a real change; toggle flips it and then runs the reset callbacks.
 * A subclass may keep the state elsewhere (ToggleBinding mirrors a Toggle) and hears when its
 * button is attached or detached.
 */
public abstract class BaseToggle {
    public static final int SELECTED = 0x100;

    public int flags;
    public Runnable[] changeCallbacks;
    public Runnable[] resetCallbacks;

    public final void setFlag(int mask, boolean on) {
        this.flags = on ? this.flags | mask : this.flags & ~mask;
    }

    public boolean isOn() {
        return (this.flags & SELECTED) != 0;
    }

    public void setOn(boolean on) {
        if (on != isOn()) {
            setFlag(SELECTED, on);
            CallbackArrays.runAll(this.changeCallbacks);
        }
    }

    public void toggle() {
        setOn(!isOn());
        CallbackArrays.runAll(this.resetCallbacks);
    }

    /** The button that shows this state was attached to the tree. */
    public void onAttach() {
    }

    /** The button that shows this state left the tree. */
    public void onDetach() {
    }
}
