package app.ui;

// Holds up the enclosing chain for config.timeoutMs.
public final class DelayCondition extends Action2 {
	public final SpawnTimer config;

	// captured on the first check
	public long startedAt = -1L;

	public DelayCondition(SpawnTimer config) {
		this.config = config;
	}

	/**
	 * The timer starts at the first call, not at construction, so delay counts from when the chain
	 * first checks this action.
	 */
	@Override
	public final boolean isFinished() {
		if (this.startedAt == -1L)
			this.startedAt = Clock.clock;
		return Clock.clock - this.startedAt > config.timeoutMs;
	}

	@Override
	public final Kind3 getPhase() {
		return Kind3.ROAD;
	}

	@Override
	public final void start() {
	}
}
