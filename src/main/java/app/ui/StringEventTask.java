package app.ui;

/**
 * Task that queues its message as dialogue on the screen.
 */
public final class StringEventTask extends CommandHandler {

	public final String message;

	public StringEventTask(final String message) {
		this.message = message;
	}

	@Override
	public void handle(final BattleScreen2 latch) {
		// The message is queued with an empty second text and a null third argument.
		latch.queueDialogue(this.message, "", null);
	}

}
