/*
 * Runnable that, when run, hides the hotkeys of the HudScreen it was given.
 */
package app.ui;

public final class DeferredRefresh implements Runnable
{
	public final HudScreen	screen;

	public DeferredRefresh(HudScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		screen.setHotkeysVisible(false);
	}
}
