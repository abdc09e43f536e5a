/*
 * A Factory2 whose newObject returns a fresh DrawList; 16 is passed to the parent constructor.
 */
package app.ui;

public final class RiFactory extends Factory2
{
	public RiFactory() {
		super(16);
	}

	@Override
	public final Object newObject() {
		return new DrawList();
	}
}
