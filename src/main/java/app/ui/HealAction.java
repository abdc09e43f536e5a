package app.ui;

/**
 * Action that sets a per-unit mode byte and then refreshes the screen's slots.
 */
public final class HealAction extends Action2 {

	public final BattleScreen2 latch;
	public final Unit state;
	public final byte releaseMode;

	public HealAction(final BattleScreen2 latch, final Unit state, final byte releaseMode) {
		this.latch = latch;
		this.state = state;
		this.releaseMode = releaseMode;
	}

	@Override
	public void start() {
		// The mode is set before the refresh so the refreshed slots see it.
		// The contest row order (Unit.stats, which ContestScreen reads); the field is a guess.
		this.state.stats.priority = this.releaseMode;
		// Holding the screen's lock keeps the slot refresh from running alongside other code that
		// locks the screen.
		synchronized (this.latch) {
			this.latch.refreshSlots(true);
		}
	}

	@Override
	public boolean isFinished() {
		// The task is ready only while the screen allows cancelling.
		return this.latch.canCancel();
	}

	@Override
	public Kind3 getPhase() {
		return Kind3.ZONE;
	}
}
