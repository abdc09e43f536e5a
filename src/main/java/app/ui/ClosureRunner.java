/*
 * Adapts a ScheduledAction to Runnable so it can run wherever a Runnable is accepted.
 */
package app.ui;

public final class ClosureRunner implements Runnable {
    public final ScheduledAction owner;

    public ClosureRunner(ScheduledAction action) {
        this.owner = action;
    }

    @Override
    public final void run() {
        this.owner.perform();
    }
}
