package app.ui;

/**
 * The game menu's resume button (text 1110): closes the menu and goes back to the game, as the
 * cancel key does.
 */
public final class ResumeTask implements Runnable {
    public final GameMenuPanel host;

    public ResumeTask(final GameMenuPanel host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.dismiss();
    }
}
