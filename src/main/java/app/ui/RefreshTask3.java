/*
 * When run, shows a dialog with text 1160 on the HUD's game. Its action asks the current client to
 * reconnect if needed.
 */
package app.ui;

public final class RefreshTask3 implements Runnable {
	public final HudScreen owner;

	public RefreshTask3(HudScreen hud) {
		this.owner = hud;
	}

	@Override
	public final void run() {
		ConfirmDialog5 dialog = new ConfirmDialog5(Text.get(1160), () -> {
			GameClient client = GameGlobals.versionInfo;
			// The client is read when the action runs and may be null by then.
			if (client != null) {
				client.reconnectIfNeeded();
			}
		}, null);
		this.owner.game.showDialog(dialog);
	}
}
