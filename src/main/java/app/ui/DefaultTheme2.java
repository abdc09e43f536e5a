/*
 * A SlotCollection built with Config.DEFAULT and no other behavior of its own.
 */
package app.ui;

public final class DefaultTheme2 extends SlotCollection
{
	public DefaultTheme2()
	{
		super(Config.DEFAULT);
	}
}
