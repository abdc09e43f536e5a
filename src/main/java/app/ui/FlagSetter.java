/*
 * Listener that marks its tick task as triggered on any mid-tick change, ignoring both arguments.
 */
package app.ui;

public final class FlagSetter implements ScheduledMidTickListener {
    public final TickTask target;

    public FlagSetter(TickTask task) {
        this.target = task;
    }

    @Override
    public final void onChange(int i, ActionState state) {
        this.target.triggered = true;
    }
}
