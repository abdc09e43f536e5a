/*
 * Runnable that saves highlight settings from a word-ping window into GameConfig and then opens or
 * closes the HUD's menu window.
 */
package app.ui;

public final class PanelToggleTask implements Runnable {
	public final HudScreen owner;
	public final WordPingWindow panel;

	public PanelToggleTask(WordPingWindow panel, HudScreen owner) {
		this.panel = panel;
		this.owner = owner;
	}

	@Override
	public final void run() {
		WordPingWindow settings = this.panel;
		GameConfig.nameHighlightEnabled = settings.inputView.isDisplayEnabled();
		GameConfig.whisperHighlightEnabled = settings.outputView.isDisplayEnabled();
		// The word list is stored with newlines replaced by semicolons: "foo\nbar" becomes
		// "foo;bar".
		GameConfig.notificationWordList = settings.messageBox.content.text.replaceAll("\n", ";");
		GameConfig.controllerMapsArray = null;
		GameConfig.saveConfig();
		HudScreen screen = this.owner;
		Widget3 current;
		// Settings are read from the window given at construction, so they are saved even when a
		// new window is being opened here.
		if((current = screen.menu) != null) {
			current.remove();
			screen.menu = null;
		} else {
			WordPingWindow created;
			screen.menu = created = new WordPingWindow(screen);
			screen.addChild(created);
			// Packing happens before centring, so the alignment uses the window's packed size.
			screen.menu.pack();
			screen.menu.align(Align.CENTER);
		}

	}
}
