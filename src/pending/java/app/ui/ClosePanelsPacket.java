package app.ui;

public final class ClosePanelsPacket extends BaseRecord {
	public boolean enabled;

	@Override
	public final void read() {
		// Only a byte value of exactly 1 counts as true.
		enabled = (reader.get() & 255) == 1;
	}

	@Override
	public final void apply() {
		GameHandler client = (GameHandler) getAttachment();
		boolean enabled = this.enabled;
		HudScreen hud;
		if ((hud = client.game.hud) != null) {
			// When disabled, any open side panel and listener are closed as well.
			hud.setActive(null, enabled);
			if (!enabled) {
				HudScreen current = client.game.hud;
				var sidePanel = current.sidePanel;
				if (sidePanel != null && sidePanel.open) {
					current.toggleSidePanel(null, false, true);
				}
			}
			if (!enabled) {
				HudScreen current = client.game.hud;
				Listener2 listener = current.listener;
				if (listener != null && listener.open) {
					current.toggleListener(null, false, true);
				}
			}
		}
	}

}
