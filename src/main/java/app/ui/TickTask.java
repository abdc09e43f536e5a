package app.ui;

/** A task whose flag FlagSetter raises when a mid-tick change comes in. The code doesn't give this class; plainest form from its caller. */
public class TickTask {
    public boolean triggered;
}
