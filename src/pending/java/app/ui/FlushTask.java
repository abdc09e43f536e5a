package app.ui;

/**
 * Wraps session.flush() so it can be passed as a Runnable.
 */
public final class FlushTask implements Runnable {
    public final MenuBase session;

    public FlushTask(MenuBase session) {
        this.session = session;
    }

    @Override
    public void run() {
        this.session.flush();
    }
}
