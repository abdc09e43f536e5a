package app.ui;

/**
 * A ScheduledTask that flushes its target.
 */
public final class FlushTask2 extends ScheduledTask {
    public final FlushTarget target;

    public FlushTask2(FlushTarget target) {
        this.target = target;
    }

    /**
     * Runs a flush on the target each time the task fires.
     */
    @Override
    public final void run() {
        target.flush();
    }
}
