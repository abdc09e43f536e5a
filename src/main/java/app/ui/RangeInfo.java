package app.ui;

/**
 * A display mode as GLFW reports it; TimedRange adds the monitor it belongs to.
 */
public class RangeInfo extends DisplayMode {
	public RangeInfo(int width, int height, int refreshRate, int bitsPerPixel) {
		super(width, height, refreshRate, bitsPerPixel);
	}
}
