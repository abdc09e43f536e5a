package app.ui;

/**
 * Told by a ModelView's renderer that the view is ready; hands on to the scene's ReadyCallback.
 * The code doesn't give this class; its plainest form from ModelScene.
 */
public final class ReadyListener implements Runnable {
    public final ReadyCallback callback;

    public ReadyListener(ReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.run();
    }
}
