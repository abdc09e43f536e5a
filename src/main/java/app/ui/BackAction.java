package app.ui;

/**
 * The character select's back button (text 1050): leaves the character select for the login
 * scene at once, logging out as the log-out button (CancelAction) does once confirmed. The code
 * names it but doesn't give it (CharacterSelectScreen).
 */
public final class BackAction implements Runnable {
    public final GameRoot root;

    public BackAction(GameRoot root) {
        this.root = root;
    }

    @Override
    public final void run() {
        GameClient client;
        if ((client = GameGlobals.versionInfo) != null) {
            client.reconnectIfNeeded();
        }
    }
}
