package app.ui;

/**
 * What ResetTask4 resets: it marks the reset asked for, drops what was pending and runs it. The
 * code doesn't give this class; plainest form from its caller.
 */
public abstract class ResetTarget {
    public boolean resetRequested;
    public Object pending;

    public abstract void doReset();
}
