/*
 * Runnable that, when run, passes the button event it stores to the host controller's dispatch.
 * The host and the event are fixed at construction.
 */
package app.ui;

/**
 * Hands the event to the host's dispatcher.
 */
public final class DispatchTask implements Runnable {
    public final ActionButton event;
    public final ActionHost host;

    public DispatchTask(ActionHost host, ActionButton event) {
        this.host = host;
        this.event = event;
    }

    @Override
    public final void run() {
        host.controller.dispatch(this.event);
    }
}
