/*
 * Reads a mode byte and the item field groups. When applied, it closes any matchmaking window
 * still open on the HUD and replaces it with a new one built from those values, then enters and
 * centres it. Nothing happens when no HUD instance exists.
 */
package app.ui;

public final class PanelPacket extends BaseRecord {
	public byte mode;
	public SortableEntry[] items;

	@Override
	public final void read() {
		mode = reader.get();
		items = readFieldGroups();
	}

	@Override
	public final void apply() {
		HudScreen hud;
		if ((hud = HudScreen.instance) != null) {
			byte mode = this.mode;
			SortableEntry[] items = this.items;
			// replace any panel that is still open
			var open = hud.matchmaking;
			if (open != null) {
				open.close();
				hud.matchmaking = null;
			}
			var created = new MatchmakingWindow(hud, mode, items);
			hud.matchmaking = created;
			hud.addWidget(created);
			hud.matchmaking.onEnter();
			// Centres the window on the screen: a screen 800 wide and a window 200 wide give x =
			// 400 - 100 = 300.
			hud.matchmaking.setPosition(GameGlobals.tutorialState.getWidth() / 2 - hud.matchmaking.width / 2, GameGlobals.tutorialState.getHeight() / 2 - hud.matchmaking.height / 2);
		}
	}

}
