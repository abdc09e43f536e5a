/*
 * Holds one ColorSetting, which is either the caller's object, one built from another Snapshot's
 * setting, or null.
 */
package app.ui;

public final class Snapshot
{

	public Snapshot(ColorSetting data, Drawable2 drawable)
	{
		this.data = data;
	}

	public Snapshot(Snapshot other)
	{
		data = new ColorSetting(other.data);
	}

	public Snapshot()
	{
	}

	public ColorSetting data;
}
