/*
 * Subclass whose constructor ignores its float argument and only runs the implicit superclass
 * constructor.
 */
package app.ui;

public final class FloatSizedShape extends BaseBreakEngine
{

	public FloatSizedShape(float f)
	{
	}
}
