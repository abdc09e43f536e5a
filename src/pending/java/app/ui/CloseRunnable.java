package app.ui;

/**
 * {@link Runnable} that closes the given screen when run.
 */
public final class CloseRunnable implements Runnable {

    public final SettingsScreen stream;

    /**
     * The screen is stored as given and closed each time run is called.
     */
    public CloseRunnable(SettingsScreen stream) {
        this.stream = stream;
    }

    @Override
    public void run() {
        stream.close();
    }
}
