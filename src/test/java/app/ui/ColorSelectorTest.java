/*
 * Checks that ColorSelector keeps its ARGB colour and HSL values in step, and how a press on a
 * colour area maps to two channels.
 */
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
        // Red 0x80FF0000 gives hue 0, saturation 100 and lightness 50.
        assertArrayEquals(new float[] {0f, 100f, 50f}, selector.hsl, 0.01f);

        selector.hsl[0] = 120f;
        // Hue 120 at the same saturation and lightness is pure green, and alpha 0x80 is kept.
        selector.fireColorChanged(true);
        assertEquals(0x8000FF00, selector.color);
    }

    @Test
    void areaPressSpansTheChannelsWholeRange() {
        ColorSelector selector = new ColorSelector(new HslColorSpace());
        selector.rebuildLayout();
        ColorAreaPreview area = new ColorAreaPreview(selector, 0, 1);
        area.setSize(64, 64);
        // On the 64-pixel area, channel 0 runs from 360 at the left to 180 at the middle, and
        // channel 1 runs from 100 at the top to 0 at the bottom.
        area.onPress(0, 64);
        assertEquals(360f, selector.hsl[0], 0.01f);
        assertEquals(0f, selector.hsl[1], 0.01f);
        area.onPress(32, 0);
        assertEquals(180f, selector.hsl[0], 0.01f);
        assertEquals(100f, selector.hsl[1], 0.01f);
    }
}
