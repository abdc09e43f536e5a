/*
 * An arena screen that builds its resources from the current level's cartridge before the base
 * renderer setup.
 */
package app.ui;

public final class LoginTask extends ArenaScreen {

	public LoginTask(byte state)
	{
		super(state);
	}

	@Override
	public final void initRenderer()
	{
		super.resources = new ScreenResources(GameGlobals.currentLevel.cartridge);
		super.initRenderer();
	}
}
