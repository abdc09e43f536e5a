package app.ui;

/**
 * The game menu's quit button (text 1112, shown only in game): closes the menu and logs out, as
 * the console's logout does. The code doesn't give the class; the log-out is a guess from the
 * menu's other buttons (FinishTask resumes, StartupTask2 logs out after a confirmation).
 */
public final class QuitTask implements Runnable {
    public final GameMenuPanel menu;
    public final GameRoot owner;

    public QuitTask(GameMenuPanel menu, GameRoot owner) {
        this.menu = menu;
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.menu.dismiss();
        GameClient client = GameGlobals.versionInfo;
        if (client != null) {
            client.reconnectIfNeeded();
        }
    }
}
