package com.badlogic.gdx.graphics.g3d.particles.values;

/**
 * The client's scaled value: a value whose scale over an effect's life is a curve of points
 * (timeline, scaling), interpolated linearly in between, as the library's ScaledNumericValue
 * works it out.
 */
public class ScaledNumericValueExt extends ScaledNumericValue {
}
