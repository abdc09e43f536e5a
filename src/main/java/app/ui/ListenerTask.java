/*
 * When run, it closes the menu and shows a confirmation dialog with text 1115 unless
 * Settings.menuLocked is set. When it is set, it only clears the platform's running flag.
 */
package app.ui;

public final class ListenerTask implements Runnable {
    public final GameMenuPanel listener;

    public ListenerTask(GameMenuPanel listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (!Settings.menuLocked) {
            this.listener.close();
            GameRoot.instance.showDialog(new ConfirmDialog5(Text.get(1115), new ClearFlagTask2(), null));
        } else {
            ServiceRegistry.platformInfo.running = false;
        }
    }
}
