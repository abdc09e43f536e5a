package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A gradient paint's size runs along its axis, as its own untargeted draw covers it. */
class GradientShaderTest {

    @Test
    void aHorizontalGradientIsAsWideAsItsLastStop() {
        GradientSpec spec = new GradientSpec(Orientation.HORIZONTAL, CycleMode.CLAMP);
        spec.stops.add(new FloatHolder(0f, Color3.BLACK));
        spec.stops.add(new FloatHolder(20f, Color3.WHITE));
        GradientShader paint = new GradientShader(null, spec);
        assertEquals(20, paint.getWidth());
        assertEquals(1, paint.getHeight());
    }
}
