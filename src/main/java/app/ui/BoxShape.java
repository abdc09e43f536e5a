/*
 * A shape of kind BoxShapeKind.BOX centred at a point, optionally given a camera for ShapeBase.
 */
package app.ui;

public final class BoxShape extends ShapeBase {

	public BoxShape(float centerX, float centerY)
	{
		super(BoxShapeKind.BOX, centerX, centerY);
	}

	public BoxShape(float centerX, float centerY, Camera camera)
	{
		super(BoxShapeKind.BOX, centerX, centerY, camera);
	}
}
