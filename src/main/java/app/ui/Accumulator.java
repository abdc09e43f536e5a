package app.ui;

import com.badlogic.gdx.graphics.g3d.environment.AmbientCubemap;

/**
 * The six-sided ambient light LightsUniformSetter sums its lights into: libGDX's AmbientCubemap,
 * whose 18 floats LightsUniformSetter reads as values.
 */
public final class Accumulator extends AmbientCubemap {
    public final float[] values = data;
}
