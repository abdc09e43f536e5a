/*
 * Writes a 3x2 RGBA8888 Bitmap through PngCodec into a temporary file, then decodes those bytes
 * with libGDX's Pixmap and compares the size and chosen pixels, so the writer must keep the row
 * order and alpha.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A captured bitmap written as PNG reads back with the same pixels, top row first. */
class PngCodecTest {
	@Test
	void writesAPngThatDecodesToTheSamePixels(@TempDir Path dir) throws Exception {
		GdxNativesLoader.load();
		Bitmap shot = new Bitmap(3, 2, Bitmap.Format.RGBA8888);
		// With blending off, the half-alpha pixel written below is expected back unchanged.
		shot.setBlend(BlendMode.None);
		shot.setPixel(0, 0, 0xFF0000FF);
		shot.setPixel(2, 0, 0x00FF0080);
		shot.setPixel(1, 1, 0x0000FFFF);
		File file = dir.resolve("shot.png").toFile();
		PngCodec.writePng(new Source2(file, FileType.Absolute), shot);

		byte[] bytes = Files.readAllBytes(file.toPath());
		// The file must open with the standard PNG signature, which begins with 0x89 and then 'P'.
		assertEquals((byte) 0x89, bytes[0]);
		assertEquals('P', bytes[1]);
		Pixmap back = new Pixmap(bytes, 0, bytes.length);
		assertEquals(3, back.getWidth());
		assertEquals(2, back.getHeight());
		assertEquals(0xFF0000FF, back.getPixel(0, 0));
		assertEquals(0x00FF0080, back.getPixel(2, 0));
		assertEquals(0x0000FFFF, back.getPixel(1, 1));
		// A pixel that was never set reads back as 0.
		assertEquals(0, back.getPixel(0, 1));
	}
}
