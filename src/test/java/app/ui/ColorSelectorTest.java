package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The colour picker keeps its ARGB colour and its HSL values in step, alpha untouched by HSL edits. */
class ColorSelectorTest {

    @Test
    void colorAndHslFollowEachOther() {
        ColorSelector selector = new ColorSelector(new HslColorSpace());
        selector.setColor(0x80FF0000);
        assertArrayEquals(new float[] {0f, 100f, 50f}, selector.hsl, 0.01f);

        selector.hsl[0] = 120f;
        selector.fireColorChanged(true);
        assertEquals(0x8000FF00, selector.color);
    }
}
