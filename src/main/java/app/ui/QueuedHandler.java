package app.ui;

/**
 * The touch builds' handler for a ListenerBinding (its apply), which the code names but doesn't
 * give: when the stage handles it, the binding's chat window opens at once, not in action order
 * as RegisterHandler does.
 */
public final class QueuedHandler extends CommandHandler {
	public final ListenerBinding config;

	public QueuedHandler(ListenerBinding config) {
		this.config = config;
	}

	@Override
	public final void handle(BattleScreen2 battle) {
		this.config.removeBinding();
	}
}
