/*
 * When run, passes the Session4 fixed at construction to its own handler's handle method.
 */
package app.ui;

public final class NotifyRunnable implements Runnable {

    public final Session4 target;

    @Override
    public final void run() {
        (this.target).handler.handle(this.target);
    }

    public NotifyRunnable(final Session4 target) {
        this.target = target;
    }
}
