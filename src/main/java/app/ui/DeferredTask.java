/*
 * Wraps a TimedObject as a Runnable, so running the task calls that object's execute method.
 */
package app.ui;

/**
 * Runs the target task.
 */
public final class DeferredTask implements Runnable {

    public final TimedObject target;

    public DeferredTask(final TimedObject target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.execute();
    }
}
