/*
 * Scales a size to targetHeight, keeping its aspect ratio, into the reused sharedResult.
 */
package app.ui;

public final class ScaleVectorCalculator extends GameConstants
{
	@Override
	public final Vector2 createBounds(float width, float height, float targetWidth, float targetHeight) {
		// For example, 200x100 to height 50 gives scale 0.5, so the result is 100x50.
		float scale = targetHeight / height;
		sharedResult.x = width * scale;
        sharedResult.y = height* scale;
		return sharedResult;
	}
}
