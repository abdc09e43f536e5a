/*
 * Grays the source bitmap in place through an int view of its pixels and returns that same bitmap.
 */
package app.ui;

import java.nio.IntBuffer;

public final class GrayscaleFilter implements ByteSource {

	public final MediaSource source;

	public GrayscaleFilter(PngTileLoader source) {
		this.source = source;
	}

	@Override
	public final Bitmap open() {
		Bitmap bitmap;
		IntBuffer buffer = (bitmap = source.createStream()).getPixels().asIntBuffer();

		for (int i = 0; i < bitmap.getWidth() * bitmap.getWidth(); ++i) {
			int color = buffer.get(i);
			// Luma from the three high bytes; the low byte is kept as is.
			int value = (int) (((float) (color >>> 8 & 0xFF) * 0.0722f) + (((float) (color >>> 16 & 0xFF) * 0.7152f) + ((float) (color >>> 24 & 0xFF) * 0.2126f)));
			// Gray goes into the three high bytes; a pixel with only the top byte at 255 gives
			// 0.2126*255 = 54, so 0x36363600 plus its low byte.
			buffer.put(i, value << 24 | value << 16 | value << 8 | color & 0xFF);
		}

		return bitmap;
	}
}
