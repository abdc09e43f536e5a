package app.ui;

public final class SettingsSync extends BaseRecord
{
	public byte savedValue;

	@Override
	public final void load()
	{
		// Reads a single byte, which save later copies into the world setting.
		savedValue = ByteReader.get();
	}

	@Override
	public final void save()
	{
		GameGlobals.gameWorld.setting = savedValue;
	}
}
