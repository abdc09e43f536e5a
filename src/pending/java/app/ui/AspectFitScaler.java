package app.ui;

public final class AspectFitScaler extends ScaleMode {
	@Override
	public final Vector2 apply(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
		float scale;
		if(targetHeight / targetWidth > sourceHeight / sourceWidth) {
			scale = targetWidth / sourceWidth;
		} else {
			scale = targetHeight / sourceHeight;
		}

		// Capped at 1; for example 50x50 into 200x100 stays 50x50.
		if(scale > 1.0F) {
			scale = 1.0F;
		}

		Vector2 result = ScaleMode.temp;
		result.x = sourceWidth * scale;
		result.y = sourceHeight * scale;
		return result;
	}
}
