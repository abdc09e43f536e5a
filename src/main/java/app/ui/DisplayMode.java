/*
 * Immutable screen mode; toString prints, for example, "1920x1080, bpp: 32, hz: 60", with bit
 * depth listed before refresh rate.
 */
package app.ui;

public class DisplayMode {

	public DisplayMode(int width, int height, int refreshRate, int bitsPerPixel) {
		this.width = width;
		this.height = height;
		this.refreshRate = refreshRate;
		this.bitsPerPixel = bitsPerPixel;
	}

	public final int width;
	public final int height;
	public final int refreshRate;
	public final int bitsPerPixel;

	@Override
	public final String toString() {
		return this.width + "x" + this.height + ", bpp: " + this.bitsPerPixel + ", hz: " + this.refreshRate;
	}
}
