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
			// When disabled, any open side panel and listener are closed as well. The trade window
			// goes through HudScreen's queued toggle, and the two card windows that sit beside it
			// (reward and broker) are closed with their own toggles.
			hud.queueTradeWindow(null, enabled);
			if (!enabled) {
				HudScreen current = client.game.hud;
				var sidePanel = current.rewardWindow;
				if (sidePanel != null && sidePanel.visible) {
					current.toggleRewardWindow(null, false, true);
				}
			}
			if (!enabled) {
				HudScreen current = client.game.hud;
				BrokerWindow listener = current.brokerWindow;
				if (listener != null && listener.visible) {
					current.toggleInfoWindow(null, false, true);
				}
			}
		}
	}

}
