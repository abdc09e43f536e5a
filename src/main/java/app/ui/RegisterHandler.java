/*
 * Command handler that puts a FinishTask2 built on itself into the battle's action queue.
 */
package app.ui;

public final class RegisterHandler extends CommandHandler {
	public final ListenerBinding config;

	public RegisterHandler(ListenerBinding config) {
		super();
		this.config = config;
	}

	@Override
	public final void handle(BattleScreen2 battle) {
		battle.actionQueue.add(new FinishTask2(this));
	}

}
