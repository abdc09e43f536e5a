/*
 * Builds a small little-endian TEX0 block in memory and decodes its one texture through
 * TextureLoader3. The block holds a texture dictionary, a palette dictionary, 16 bytes of texels
 * and four 15-bit palette colours. GdxNativesLoader runs once before the test because the loader's
 * Bitmap needs the native libraries. The pixel checks follow each 2-bit texel through the palette,
 * with entry 0 keyed out to full transparency.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A TEX0 block's 4-colour texture decodes through its palette, entry 0 see-through when flagged. */
class TextureLoader3Test {
	@BeforeAll
	static void natives() {
		GdxNativesLoader.load();
	}

	/** A dictionary of one entry: its header, one unknown word, the entry size and the entry. */
	static void dictionary(ByteBuffer buf, int entrySize, Runnable entry, String name) {
		// Dictionary header fields, all zero except the entry count of 1.
		buf.put((byte) 0).put((byte) 1).putShort((short) 0).putShort((short) 0).putShort((short) 0).putInt(0);
		buf.putInt(0);
		buf.putShort((short) entrySize).putShort((short) 0);
		entry.run();
		// The name fills a fixed 16-byte slot, zero-padded; the slot has no room for a name longer
		// than 16 bytes.
		byte[] label = new byte[16];
		System.arraycopy(name.getBytes(), 0, label, 0, name.length());
		buf.put(label);
	}

	@Test
	void aFourColourTextureTakesItsPaletteAndKeysOutEntryZero() {
		ByteBuffer buf = ByteBuffer.allocate(0xA8).order(ByteOrder.LITTLE_ENDIAN);
		buf.putInt(0x30584554).putInt(0xA8).putInt(0).putShort((short) 2).putShort((short) 0x3C).putInt(0);
		buf.putInt(0x90).putInt(0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(0).putInt(0);
		buf.putInt(0).putInt(8).putInt(0).putInt(0xA0);
		// 8 by 8, colour format 2 (4 colours), palette entry 0 transparent, texels at offset 0.
		dictionary(buf, 8, () -> buf.putInt((2 << 26) | (1 << 29)).putInt(0), "tex");
		dictionary(buf, 4, () -> buf.putShort((short) 0).putShort((short) 0), "pal");
		// 0xE4 is 11 10 01 00 in binary, so read from the low bits the first row's texels 0 to 3
		// pick palette entries 0, 1, 2 and 3.
		buf.put((byte) 0xE4).put(new byte[15]);
		buf.putShort((short) 0x7FFF).putShort((short) 0x001F).putShort((short) 0x03E0).putShort((short) 0x7C00);
		buf.flip();

		TextureLoader3 loader = new TextureLoader3(buf, false);
		assertTrue(loader.loaded);
		Bitmap bitmap = loader.loadTexture(0, 0);
		assertEquals(8, bitmap.getWidth());
		assertEquals(0x00000000, bitmap.getPixel(0, 0));
		// Entry 1, 0x001F, has its low five bits set and comes out as red 0xF8 with full alpha.
		assertEquals(0xF80000FF, bitmap.getPixel(1, 0));
		assertEquals(0x00F800FF, bitmap.getPixel(2, 0));
		assertEquals(0x0000F8FF, bitmap.getPixel(3, 0));
	}
}
