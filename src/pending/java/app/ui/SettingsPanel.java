package app.ui;

public final class SettingsPanel extends BaseRecord
{
	public CacheKey2 mode = CacheKey2.ZERO;

	@Override
	public final void read()
	{
		mode = readObjectId();
	}

	@Override
	public final void apply()
	{
		((GameHandler) getAttachment()).game.setMode(ModeChannel.MAIN, this.mode, (byte) 0);
	}
}
