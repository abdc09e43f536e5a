package app.ui;

public final class PanelToggleTask implements Runnable {
	public final HudScreen owner;
	public final ChatSettingsPanel panel;

	public PanelToggleTask(ChatSettingsPanel panel, HudScreen owner) {
		this.panel = panel;
		this.owner = owner;
	}

	@Override
	public final void run() {
		ChatSettingsPanel settings = this.panel;
		GameConfig.nameHighlightEnabled = settings.nameHighlightBox.isChecked();
		GameConfig.whisperHighlightEnabled = settings.whisperHighlightBox.isChecked();
		// Newlines in the word list are saved as semicolons.
		GameConfig.notificationWordList = settings.wordListField.content.text.replaceAll("\n", ";");
		// Clears controllerMapsArray before the config is saved.
		GameConfig.controllerMapsArray = null;
		GameConfig.saveConfig();
		HudScreen screen = this.owner;
		Widget3 current;
		if((current = screen.settingsPanel) != null) {
			current.remove();
			screen.settingsPanel = null;
		} else {
			ChatSettingsPanel created;
			screen.settingsPanel = created = new ChatSettingsPanel(screen);
			screen.addChild(created);
			// Packs the panel before centering it, so alignment uses its final size.
			screen.settingsPanel.pack();
			screen.settingsPanel.align(Align.CENTER);
		}

	}
}
