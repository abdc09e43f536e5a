/*
 * Evaluates a ScaledNumericValue as curve times scale plus base: curve 0.5, scale 2, base 1 gives
 * 2.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValue;

public abstract class ScaledValueHelper {
    public static float scaleValue(ScaledNumericValue scaledValue, float time, float scale, float base) {
        return scaledValue.getScale(time) * scale + base;
    }
}
