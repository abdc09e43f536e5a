/*
 * Runnable that toggles a screen's side panel. It creates and attaches a new menu panel when none
 * exists, otherwise detaches the existing one.
 */
package app.ui;

public final class OpenPanelTask implements Runnable {
	public final SidePanelScreen screen;

	public OpenPanelTask(SidePanelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		SidePanelScreen current;
		MenuSidePanel panel;
		PanelToggle button;
		boolean opened;
		if((panel = (current = this.screen).sidePanel) == null) {
			current.sidePanel = new MenuSidePanel(this.screen);
			SidePanelScreen target = this.screen;
			target.attachChild(target.sidePanel);
			button = this.screen.toggleButton;
			opened = true;
		} else {
			// sidePanel is cleared here, so the next run opens a new panel.
			current.detachChild(panel);
			current.sidePanel = null;
			button = this.screen.toggleButton;
			opened = false;
		}

		// The toggle button's indicator is set only after the swap, so it matches the panel's new
		// state; the layout is refreshed last.
		button.indicator.setActive(opened);
		this.screen.refreshLayout();
	}
}
