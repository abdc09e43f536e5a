package app.ui;

public final class ResetTraceEffect extends CommandHandler {

	public final CardSelection source;

	public ResetTraceEffect(CardSelection source, boolean resizeOnRemove) {
		this.source = source;
	}

	/**
	 * Queues a reset action for the source and clears the board's lock and counter.
	 *
	 * @param screen the BattleScreen2 instance
	 */
	@Override
	public final void handle(BattleScreen2 screen) {
		// The reset is only queued. The lock and counter are cleared right away.
		screen.actionQueue.add( new ResetAction(this.source) );
		Battle board = screen.battle;
		board.specialActionChosen = false;
		board.counter = 0;
	}
}
