/*
 * Pairs a title label with an ActorSlotSync layout for a Suit and exposes both as a two-widget
 * array, title first and then a row wrapping the layout. The enabled state comes from the suit and
 * emptiness from the layout's remaining count.
 */
package app.ui;

public final class SettingsPage {
	public final TextLabel settingsTitle;
	public final ActorSlotSync layout;
	public final Widget3[] widgets;
	public final Suit settings;
	/**
	 * Stays null until setChildren is called.
	 */
	public SettingsPage[] children;

	public SettingsPage(Suit settings) {
		this.children = null;
		this.settingsTitle = new TextLabel(settings.getTitleSource());
		this.settingsTitle.setStyleName("label-settings-title");
		this.layout = new ActorSlotSync(this, settings);
		this.settings = settings;
		ActorRow row = new ActorRow(this.layout);
		this.widgets = new Widget3[]{this.settingsTitle, row};
	}

	public final boolean isEnabledFlag() {
		return this.settings.enabled;
	}

	public final boolean isEmpty() {
		// Any remaining count of 0 or below reports empty.
		return this.layout.remaining < 1;
	}

	public final ActorSlotSync getLayout() {
		return this.layout;
	}

	public final Widget3[] getWidgets() {
		return this.widgets;
	}

	public final void setChildren(SettingsPage[] children) {
		this.children = children;
	}
}
