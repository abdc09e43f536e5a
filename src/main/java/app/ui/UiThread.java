package app.ui;

/**
 * MailDialog's name for the place that runs a task on the UI thread later: the application's
 * platform (ServiceRegistry.platformInfo). The code doesn't give this class.
 */
public final class UiThread {
    public static final UiThread instance = new UiThread();

    public void runLater(Runnable task) {
        ServiceRegistry.platformInfo.runLater(task);
    }
}
