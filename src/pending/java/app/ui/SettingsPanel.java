package app.ui;

public final class SettingsPanel extends BaseRecord
{
	public CacheKey2 mode = CacheKey2.DEFAULT;

	@Override
	public final void onStart()
	{
		mode = readMode();
	}

	@Override
	public final void onUpdate()
	{
		((GameHandler) getHandler()).game.setMode(ModeChannel.MAIN, this.mode, (byte) 0);
	}
}
