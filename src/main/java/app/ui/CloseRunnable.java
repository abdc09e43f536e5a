package app.ui;

/**
 * {@link Runnable} that closes the given screen when run.
 */
public final class CloseRunnable implements Runnable {

    public final SettingsWindow stream;

    /**
     * The screen is stored as given and closed each time run is called.
     */
    public CloseRunnable(SettingsWindow stream) {
        this.stream = stream;
    }

    @Override
    public void run() {
        stream.close();
    }
}
