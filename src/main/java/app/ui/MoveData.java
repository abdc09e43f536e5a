/*
 * Holds one move's fixed data together with its countdown and a stopped flag.
 */
package app.ui;

public final class MoveData {
	public final CacheKey2 kernel;
	public final String title;
	public final Countdown timer;
	public final Card[] parts;
	public final Appearance position;
	public final ItemSlot meta;
	public final short lengthMs;
	public final byte mode;
	public final ChannelFormat defaultFlags = ChannelFormat.VARIANT_ZERO;
	public boolean stopped;

	public MoveData(CacheKey2 player, String title, Countdown timer, Card[] parts, Appearance position, ItemSlot meta, short lengthMs, byte mode) {
		this.kernel = player;
		this.title = title;
		this.timer = timer;
		this.parts = parts;
		this.position = position;
		this.meta = meta;
		this.lengthMs = lengthMs;
		this.mode = mode;
	}

	public final void stopTimer() {
		// Time is measured in whole seconds since timer.startTime. Example: 30 seconds after the
		// start, a baseSeconds of 60 becomes 30. A timer that is not running is left alone, but
		// stopped is still set.
		if (this.timer.timed) {
			if (!this.timer.timed) {
				Countdown.LOG.error("Attempt to stop timer which is not running.", new RuntimeException());
			}
			this.timer.timed = false;
			this.timer.baseSeconds
				-= (int) (System.currentTimeMillis() / 1000 - this.timer.startTime);
		}
		this.stopped = true;
	}
}
