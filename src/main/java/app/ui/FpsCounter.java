/*
 * Text label that counts painted frames and, every 100 paints, rewrites its text with frames per
 * second. The rate is either measured from System.nanoTime or taken from the asset loader, and is
 * shown as a fixed seven-character number.
 */
package app.ui;

public final class FpsCounter extends TextLabel {
	public boolean useGameTicks;
	public final int decimalPos;
	public final long nanoScale;
	public final int sampleInterval;
	public int frameCount;
	public long lastNanos = System.nanoTime();
	public final StringBuilder text2 = new StringBuilder();

	public FpsCounter() {
		this(0);
	}

	// the argument is not used; the display always has two fraction digits
	public FpsCounter(int decPos) {
		int fractionDigits = 2;
		sampleInterval = 100;
		useGameTicks = false;
		decimalPos = 5;
		text2.setLength(fractionDigits + 5);
		{
			// nanoScale is 10^9 times 100, so the division in paint yields frames per second
			// scaled by 100, matching two fraction digits.
			long base = 1000000000L;
			for (int i = 0; i < fractionDigits; i++) {
				base *= 10;
			}
			nanoScale = base;
		}
		setFpsText(0);
	}

	@Override
	public final String getWidgetType() {
		return "fpscounter";
	}

	public final void setUseGameTicks(boolean v) {
		useGameTicks = v;
	}

	@Override
	public final void paint(Event event) {
		frameCount++;
		if (frameCount >= sampleInterval) {
			long now = System.nanoTime();
			long elapsed = now - lastNanos;
			lastNanos = now;
			if (useGameTicks) {
				setFpsText(ServiceRegistry.assetLoader.fps * 100);
			} else {
				// Adding half of elapsed rounds to the nearest value: 100 frames in 1.6e9 ns gives
				// (1e13 + 8e8) / 1.6e9 = 6250, shown as 0062.50.
				setFpsText((int) ((frameCount * nanoScale + (elapsed >> 1)) / elapsed));
			}
			frameCount = 0;
		}
		renderText(animState);
	}

	/**
	 * Digits are written right to left with the point at index 4, so 6000 reads 0060.00. Values of
	 * 1000000 or more leave a remainder and show as 9999.99.
	 */
	public final void setFpsText(int value) {
		StringBuilder buf = text2;
		int pos = buf.length();
		while (true) {
			pos--;
			buf.setCharAt(pos, (char) (48 + (value % 10)));
			value /= 10;
			if (decimalPos == pos) {
				pos--;
				buf.setCharAt(pos, '.');
			}
			if (pos <= 0) {
				break;
			}
		}
		if (value > 0) {
			pos = buf.length();
			do {
				pos--;
				buf.setCharAt(pos, '9');
				if (decimalPos == pos)
					pos--;
			} while (pos > 0);
		}
		setText(buf.toString());
	}
}
