/*
 * Closes the host menu panel, then shows a confirm dialog with text 1160 whose callback asks the
 * current GameClient to reconnect.
 */
package app.ui;

public final class StartupTask2 implements Runnable
{
    public final GameMenuPanel host;

    public StartupTask2(final GameMenuPanel host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.dismiss();
        GameRoot.dialogHost.show(new ConfirmDialog5(Text.get(1160), () -> {
            final GameClient client;
            // When no client is set, the callback does nothing.
            if ((client = GameGlobals.versionInfo) != null) {
                client.reconnectIfNeeded();
            }
        }, null));
    }
}
