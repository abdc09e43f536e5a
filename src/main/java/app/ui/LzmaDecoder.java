/*
 * Adds no behaviour of its own; passes its int straight to LevelHolder.
 */
package app.ui;

public final class LzmaDecoder extends LevelHolder
{
	public LzmaDecoder(int i)
	{
		super(i);
	}
}
