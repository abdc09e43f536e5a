package app.ui;

/**
 * The character select's log-out button (text 1159, as the game menu's): asks to confirm (1160),
 * then logs out as StartupTask2 does. The code names it but doesn't give it (CharacterSelectScreen).
 */
public final class CancelAction implements Runnable {
    public final CharacterSelectScreen screen;
    public final GameRoot root;

    public CancelAction(CharacterSelectScreen screen, GameRoot root) {
        this.screen = screen;
        this.root = root;
    }

    @Override
    public final void run() {
        // The client is read again when the confirm runs, because it may be gone by then.
        this.root.showDialog(new ConfirmDialog5(Text.get(1160), () -> {
            GameClient client;
            if ((client = GameGlobals.versionInfo) != null) {
                client.reconnectIfNeeded();
            }
        }, this.screen));
    }
}
