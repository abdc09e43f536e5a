/*
 * A Runnable that refreshes the owning HUD screen's game each time it runs.
 */
package app.ui;

public final class UpdateRunnable implements Runnable
{
	public final HudScreen owner;

	public UpdateRunnable(HudScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		this.owner.game.refresh();
	}
}
