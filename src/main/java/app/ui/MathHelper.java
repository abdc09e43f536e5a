package app.ui;

import com.badlogic.gdx.math.MathUtils;

/**
 * HallOfFameScreen's random pitch: a random value from min to max. The code doesn't give this
 * class, nor what its first argument (0.6) means; it is not used.
 */
public abstract class MathHelper {

    public static float randomRange(float value, float min, float max) {
        return MathUtils.random(min, max);
    }
}
