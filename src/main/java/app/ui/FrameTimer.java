package app.ui;

/** Measures timer ticks in frames. */
public final class FrameTimer implements Tickable2 {
	public final Widget3 owner;

	public boolean pending;

	public long lastTick;

	/**
	 * Constructs a frame timer.
	 * 
	 * @param owner
	 *            a screen that will be referenced to update ticks.
	 */
	public FrameTimer(Widget3 owner) {
		if (owner == null) {
			throw new NullPointerException("owner");
		}
		this.owner = owner;
		this.tick();
	}

	/**
	 * Returns the number of frames on timer.
	 */
	@Override
	public final int count() {
		// Without an event there is no frame reference, so the count is 0.
		Event event = this.owner.getRoot();
		if (event != null) {
			// Check if pending frame time is available.
			if (this.pending) {
				this.pending = false;
				this.lastTick = event.lastUpdateTime;
			}
			// Measure frames passed since last tick.
			int count = (int) (event.lastUpdateTime - this.lastTick);
			// The mask clears the sign bit, so a backward frame jump never gives a negative count.
			return count & 0x7fffffff;
		}
		return 0;
	}

	/** Resets the timer. */
	@Override
	public final void tick() {
		Event event = this.owner.getRoot();
		if (event != null) {
			this.lastTick = event.lastUpdateTime;
			// A pending start is also cleared here, so an explicit tick takes priority over the
			// deferred one.
			this.pending = false;
		} else {
			// Start counting from the next available event.
			this.pending = true;
		}
	}
}
