/*
 * Scales a source size uniformly so it fits inside a destination, keeping its aspect ratio.
 */
package app.ui;

public final class AspectFitViewport extends GameConstants {
	@Override
	public final Vector2 createBounds(float srcWidth, float srcHeight, float dstWidth, float dstHeight) {
		float scale;
		// Example: a 100x50 source in a 200x200 destination gives 1 > 0.5, so the scale is 200/100
		// = 2 and the result is 200x100.
		if (dstHeight / dstWidth > srcHeight / srcWidth) {
			scale = dstWidth / srcWidth;
		} else {
			scale = dstHeight / srcHeight;
		}

		Vector2 vec = GameConstants.sharedA;
		vec.x = srcWidth * scale;
		vec.y = srcHeight * scale;
		return vec;
	}
}
