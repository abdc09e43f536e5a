/*
 * Builds a bitmap of the given size and format from a row-major int array, reordering each pixel's
 * channels.
 */
package app.ui;

public final class PixelGrid extends Bitmap {
	public PixelGrid(final int[] pixels, final int width, final int height, final Bitmap.Format pixelFormat) {
		super(width, height, pixelFormat);
		for (int i = 0; i < height; ++i) {
			for (int j = 0; j < width; ++j) {
				final int argb;
				// Moves the top byte to the bottom and shifts the rest left by 8, so 0x80FF0000
				// becomes 0xFF000080. Pixels must hold at least width*height entries.
				this.setPixel(j, i, ((argb = pixels[i * width + j]) >> 24 & 0xFF) | (argb << 8) & 0xFFFFFF00);
			}
		}
	}
}
