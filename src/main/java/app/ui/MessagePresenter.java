/*
 * Queues a dialogue line naming the target, formatted from a fixed message set, style 14, and the
 * index that the battle's addCost returns for 363 and the target.
 */
package app.ui;

public final class MessagePresenter extends ActionHandlerBase implements ActionHandler3 {
	@Override
	public final void apply(Unit source, Unit target, boolean primaryFlag, boolean secondaryFlag, short amount, boolean extraFlag, BattleScreen2 screen, ActionContext context) {
		ServerMessages messages = ServerMessages.PRIMARY;
		int style = 14;
		int index = screen.battle.addCost(363, target);
		screen.queueDialogue(Text.format((byte)2, messages, style, index, new String[]{target.getName()}), "", null);
	}
}
