/*
 * Writes atlas text into a temporary directory, parses it with AtlasData and checks what it
 * records for each page and region. The assertions show how region values land in LayoutState's
 * fields, for both the bounds/offsets form and the older xy/size/orig/offset form.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reading a theme's texture atlas file: its pages and where each region sits on them. */
class AtlasDataTest {
	static AtlasData read(Path dir, String text, boolean flip) throws Exception {
		Path file = dir.resolve("ui.atlas");
		Files.writeString(file, text);
		// The second source is the directory that page image names resolve against, which is why
		// the page's file is dir/ui.png.
		return new AtlasData(new Source2(file.toFile(), FileType.Absolute), new Source2(dir.toFile(), FileType.Absolute), flip);
	}

	@Test
	void readsPagesAndRegions(@TempDir Path dir) throws Exception {
		AtlasData data = read(dir, "\nui.png\nsize: 64, 64\nformat: RGBA4444\nfilter: MipMapLinearLinear, Linear\nrepeat: x\n"
				+ "button\n  bounds: 2, 4, 10, 6\n  split: 1, 2, 3, 4\n"
				+ "frame\n  bounds: 20, 0, 8, 12\n  offsets: 1, 2, 16, 16\n  rotate: true\n  index: 3\n"
				+ "arrow\n  bounds: 40, 0, 4, 4\n  index: 1\n", true);
		TextureConfig page = (TextureConfig) data.configs.get(0);
		assertEquals(dir.resolve("ui.png").toFile(), page.source.file());
		assertEquals(Bitmap.Format.RGBA4444, page.format);
		assertEquals(TextureFilter.MipMapLinearLinear, page.minFilter);
		// Follows from a MipMap minification filter.
		assertTrue(page.mipmap);
		// "repeat: x" repeats along U only and leaves V clamped.
		assertEquals(TextureWrap.Repeat, page.wrapU);
		assertEquals(TextureWrap.ClampToEdge, page.wrapV);

		// regions with an index come first, in index order
		LayoutState arrow = (LayoutState) data.layouts.get(0);
		// arrow has index 1 and frame index 3, so they precede button, which has none.
		LayoutState frame = (LayoutState) data.layouts.get(1);
		LayoutState button = (LayoutState) data.layouts.get(2);
		assertEquals("arrow", arrow.text);
		// bounds 20, 0, 8, 12 give lineCount 20, cursorIndex 8 and depth 12; "rotate: true" sets
		// wrapped; offsets 1, 2, 16, 16 give scrollX 1 and width 16.
		assertEquals(20, frame.lineCount);
		assertEquals(8, frame.cursorIndex);
		assertEquals(12, frame.depth);
		assertTrue(frame.wrapped);
		assertEquals(1f, frame.scrollX);
		assertEquals(16, frame.width);
		// an untrimmed region keeps its packed size as its original size
		assertEquals(10, button.width);
		assertEquals(6, button.height);
		// The split entry is kept under its name with its four numbers.
		assertArrayEquals(new String[] {"split"}, button.lines);
		assertArrayEquals(new int[] {1, 2, 3, 4}, button.lineOffsets[0]);
		assertTrue(button.dirty);
	}

	@Test
	void readsTheOlderLayoutAndSeveralPages(@TempDir Path dir) throws Exception {
		// A blank line ends the first page, so b.png starts a second one.
		AtlasData data = read(dir, "a.png\nformat: RGBA8888\nfilter: Nearest,Nearest\nrepeat: none\nicon\n  rotate: false\n"
				+ "  xy: 3, 5\n  size: 7, 9\n  orig: 11, 13\n  offset: 2, 1\n  index: -1\n\nb.png\nfilter: Linear,Linear\ndot\n  xy: 0, 0\n  size: 1, 1\n", false);
		assertEquals(2, data.configs.size);
		// icon (index -1) stays ahead of dot (no index), in file order.
		LayoutState icon = (LayoutState) data.layouts.get(0);
		// xy 3, 5 give lineCount 3 and lineHeight 5; size 7, 9 give cursorIndex 7 and depth 9;
		// orig 11 gives width 11; offset 2 gives scrollX 2.
		assertEquals(3, icon.lineCount);
		assertEquals(5, icon.lineHeight);
		assertEquals(7, icon.cursorIndex);
		assertEquals(9, icon.depth);
		assertEquals(11, icon.width);
		assertEquals(2f, icon.scrollX);
		LayoutState dot = (LayoutState) data.layouts.get(1);
		// dot is listed under b.png, so it belongs to the second page.
		assertEquals(data.configs.get(1), dot.owner);
		// A Linear minification filter means no mipmaps.
		assertFalse(((TextureConfig) data.configs.get(1)).mipmap);
	}
}
