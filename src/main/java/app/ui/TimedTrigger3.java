/*
 * Overlay effect that draws a two-frame sprite on layer 0 only, from its creation clock, and
 * reports ready once more than 800 clock units have passed.
 */
package app.ui;

public final class TimedTrigger3 extends Effect3 {
	// clock value when this effect was created
	public final long startTime;

	public TimedTrigger3() {
		this.startTime = Clock.getClock();
	}

	@Override
	public final void drawQuad(FlippedSpriteBatch batch, int layer, int x, int y) {
		if (layer == 0) {
			int frame = 0;
			long elapsed = Clock.clock - this.startTime;
			if (200L > elapsed) {
				;
			} else {
				if (elapsed > 200L) {
					elapsed -= 200L;
					// After the 200 is subtracted, a total of 450 becomes 250 and shows frame 1.
					// Totals from just over 200 to 400, and from 600 on, show frame 0; up to 200
					// nothing is drawn.
					if (elapsed >= 200L && elapsed < 400L) {
						frame = 1;
					}

					batch.draw(TileMapRegistry.INSTANCE.findFrame((byte) 1, 281, false).getFrame(frame).getTexture(), x, y);
				}
			}
		}
	}

	@Override
	public final boolean isReady() {
		return Clock.clock - this.startTime > 800L;
	}
}
