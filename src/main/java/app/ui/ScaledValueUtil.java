/*
 * Computes the scale at percent times value, plus lowMin. For example, scale 0.5, value 10 and
 * lowMin 2 give 7.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValueExt;

public abstract class ScaledValueUtil {
	
	public static float scaledValue(ScaledNumericValueExt v, float percent, float value, float lowMin) {
		
		float scale = v.getScale(percent);
		return scale * value + lowMin;
	}
}
