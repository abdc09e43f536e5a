package app.ui;

/**
 * The menu's hover timer: runs returnToMenu (opens the submenu under the pointer).
 */
public final class FlushTask implements Runnable {
    public final MenuBase session;

    public FlushTask(MenuBase session) {
        this.session = session;
    }

    @Override
    public void run() {
        this.session.returnToMenu();
    }
}
