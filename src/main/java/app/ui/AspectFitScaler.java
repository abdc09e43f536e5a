package app.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

/** libGDX's Scaling (the code names it ScaleMode here, a name main's rounding enum holds). */
public final class AspectFitScaler extends Scaling {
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

		Vector2 result = Scaling.temp;
		result.x = sourceWidth * scale;
		result.y = sourceHeight * scale;
		return result;
	}
}
