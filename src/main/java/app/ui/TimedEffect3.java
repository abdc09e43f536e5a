/*
 * Short-lived overlay tied to one entity. At construction it records the start time and the
 * entity's getMinRange and getMaxRange values. It draws a four-frame sequence once delay plus
 * duration has passed, and reports ready after a further 300 or when the target leaves the
 * recorded position.
 */
package app.ui;

public final class TimedEffect3 extends Effect3 {
	public final Entity2 target;
	public final long startTime;
	public final int duration;
	public final int delay;
	public final short targetCol;
	public final short targetRow;

	public TimedEffect3(Entity2 targetActor, int delayMs, int effectDuration) {
		this.startTime = Clock.now();
		this.delay = delayMs;
		this.duration = effectDuration;
		this.target = targetActor;
		this.targetCol = targetActor.getMinRange();
		this.targetRow = targetActor.getMaxRange();
		targetActor.syncDisplayLayer();
		targetActor.syncEnvironment();
	}

	@Override
	public final void drawQuad(FlippedSpriteBatch batch, int dt, int screenX, int screenZ) {
		// dt 10 never draws, and dt 0 draws only the final frame.
		if (dt == 10) {
			return;
		} else {
			long now = Clock.currentTime;
			long elapsed = now - this.startTime;
			int delay = this.delay;
			if (delay > elapsed) {
				return;
			} else {
				int finishTime = this.duration + delay;
				// Frames step every 75 after finishTime. With delay 100 and duration 500, elapsed
				// 650 shows frame 1, 700 shows frame 2, 800 shows frame 3, and 830 onward shows
				// frame 4. Elapsed exactly 600 draws nothing because the test is strict.
				if (elapsed > finishTime) {
					int frameIndex;
					if (elapsed < finishTime + 75) {
						frameIndex = 1;
						if (dt == 0) {
							return;
						}
					} else if (elapsed < finishTime + 150) {
						frameIndex = 2;
						if (dt == 0) {
							return;
						}
					} else if (elapsed < finishTime + 225) {
						frameIndex = 3;
						if (dt == 0) {
							return;
						}
					} else {
						frameIndex = 4;
					}

					batch.draw(TileMapRegistry.INSTANCE.findFrame((byte) 0, 167, false).getFrame(frameIndex).getTexture(), screenX, screenZ);
				}
			}
		}
	}

	@Override
	public final boolean isReady() {
		long now = Clock.currentTime;
		long elapsed = now - this.startTime;
		int expiry = this.duration + 300 + this.delay;
		boolean expired = elapsed > expiry;
		EntityData tile = this.target.template;
		// Leaving the recorded position ends the effect early only while the template's facing is
		// 0.
		if ((tile.x != this.targetCol || tile.y != this.targetRow) && tile.facing == 0) {
			expired = true;
		}

		return expired;
	}
}
