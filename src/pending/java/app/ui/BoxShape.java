package app.ui;

/**
 * Box-shaped variant of ShapeBase.
 */
public final class BoxShape extends ShapeBase {

	public BoxShape(float centerX, float centerY)
	{
		super(ShapeType.BOX, centerX, centerY);
	}

	public BoxShape(float centerX, float centerY, Camera camera)
	{
		super(ShapeType.BOX, centerX, centerY, camera);
	}
}
