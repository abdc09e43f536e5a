/*
 * read takes one byte from the reader; apply later writes that byte to the game world's flags.
 */
package app.ui;

public final class SettingsSync extends BaseRecord
{
	public byte savedValue;

	@Override
	public final void read()
	{
		savedValue = reader.get();
	}

	@Override
	public final void apply()
	{
		GameGlobals.gameWorld.flags = savedValue;
	}
}
