package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Four-bit tile bitmaps come out of Decoder2 in rows, low nibble first, through the palette. */
class TileBitmapDecodeTest {
	@BeforeAll
	static void natives() {
		GdxNativesLoader.load();
	}

	static PaletteSet palette() {
		PaletteSet palette = new PaletteSet() {
		};
		Color2[] row = new Color2[16];
		Arrays.fill(row, new Color2(0, 0, 0, 0));
		row[1] = new Color2(255, 0, 0, 255);
		row[2] = new Color2(0, 255, 0, 255);
		row[3] = new Color2(0, 0, 255, 255);
		row[4] = new Color2(255, 255, 255, 255);
		palette.pixels = new Color2[][] {row};
		return palette;
	}

	@Test
	void tiledFourBitDataIsLaidOutInRows() {
		// Two 8x8 tiles one after the other, 32 bytes each: the first holds pixels 1,2 in every
		// byte, the second 3,4.
		byte[] data = new byte[64];
		Arrays.fill(data, 0, 32, (byte) 0x21);
		Arrays.fill(data, 32, 64, (byte) 0x43);
		Decoder2 decoder = new Decoder2();
		decoder.setSource(data, 16, 8, ColorType.REORDERED, Priority.SECONDARY);

		Bitmap image = decoder.decodeImage(palette(), 16, 8);

		assertEquals(0xFF0000FF, image.getPixel(0, 0));
		assertEquals(0x00FF00FF, image.getPixel(1, 0));
		assertEquals(0xFF0000FF, image.getPixel(6, 7));
		// Column 8 of the first row belongs to the second tile.
		assertEquals(0x0000FFFF, image.getPixel(8, 0));
		assertEquals(0xFFFFFFFF, image.getPixel(15, 7));
	}

	@Test
	void linearFourBitDataKeepsItsOrder() {
		// Not tiled: bytes run along the rows, 8 bytes a 16-pixel row.
		byte[] data = new byte[64];
		Arrays.fill(data, 0, 8, (byte) 0x43);
		Arrays.fill(data, 8, 64, (byte) 0x21);
		Decoder2 decoder = new Decoder2();
		decoder.setSource(data, 16, 8, ColorType.REORDERED, Priority.PRIMARY);

		Bitmap image = decoder.decodeImage(palette(), 16, 8);

		assertEquals(0x0000FFFF, image.getPixel(0, 0));
		assertEquals(0xFFFFFFFF, image.getPixel(15, 0));
		assertEquals(0xFF0000FF, image.getPixel(0, 1));
	}

	@Test
	void eightBitIndicesInTheUpperHalfReadTheLaterPaletteRows() {
		// Sixteen rows of sixteen colours: index 0x93 is row 9, column 3.
		PaletteSet palette = new PaletteSet() {
		};
		palette.pixels = new Color2[16][16];
		for (Color2[] row : palette.pixels) {
			Arrays.fill(row, new Color2(0, 0, 0, 0));
		}
		palette.pixels[9][3] = new Color2(255, 0, 0, 255);
		byte[] data = new byte[64];
		Arrays.fill(data, (byte) 0x93);
		Decoder2 decoder = new Decoder2();
		decoder.setSource(data, 8, 8, ColorType.NATIVE, Priority.PRIMARY);

		Bitmap image = decoder.decodeImage(palette, 8, 8);

		assertEquals(0xFF0000FF, image.getPixel(0, 0));
		assertEquals(0xFF0000FF, image.getPixel(7, 7));
	}
}
