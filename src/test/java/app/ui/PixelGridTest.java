/*
 * Checks that PixelGrid turns ARGB ints into RGBA8888 pixels by moving the alpha byte from the top
 * of each int to the bottom, and that WhiteTextureFactory opens a single opaque white pixel, after
 * libGDX natives are loaded once.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.utils.GdxNativesLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Pixels handed over as ARGB, or as a colour, land in a bitmap as RGBA8888. */
class PixelGridTest {
	@BeforeAll
	static void natives() {
		GdxNativesLoader.load();
	}

	@Test
	void movesAlphaFromTheTopByteToTheBottom() {
		// The array is read row by row, two to a row: index 1 lands at (1, 0) and index 2 at (0,
		// 1).
		PixelGrid grid = new PixelGrid(new int[] {0x80FF0000, 0xFF00FF00, 0xFF0000FF, 0x7F123456}, 2, 2,
				Bitmap.Format.RGBA8888);
		assertEquals(0xFF000080, grid.getPixel(0, 0));
		assertEquals(0x00FF00FF, grid.getPixel(1, 0));
		assertEquals(0x0000FFFF, grid.getPixel(0, 1));
		assertEquals(0x1234567F, grid.getPixel(1, 1));
	}

	@Test
	void theWhiteTextureIsOneOpaqueWhitePixel() {
		Bitmap white = new WhiteTextureFactory().open();
		assertEquals(1, white.getWidth());
		assertEquals(0xFFFFFFFF, white.getPixel(0, 0));
	}
}
