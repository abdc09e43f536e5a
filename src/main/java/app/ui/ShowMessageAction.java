/*
 * Effect that looks up an item by messageId and queues a general message naming the target and the
 * item. Once the dialogue's callback runs, the target is marked closed and given the CLOSING
 * status.
 */
package app.ui;

public final class ShowMessageAction extends Effect implements ActionHandler3
{
	public final short messageId;

	public ShowMessageAction(short messageId)
	{
		this.messageId = messageId;
	}

	public static void showErrorAndClose(Unit unit)
	{
		unit.closed = true;
		unit.statuses.addStatus(UnitStatus.CLOSING);
	}

	@Override
	public final void apply(Unit source, Unit target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context)
	{
		Item item = EntryRegistry2.INSTANCE.getOrCreate(this.messageId);
		ServerMessages category = ServerMessages.GENERAL;
		int formatId = 14;
		int code = screen.battle.addCost(1001, target);
		String targetName = target.getName();
		String itemName = Text.getString(item.nameKey);
		String subtitle = "";
		// The callback captures the target, so the target, not the source, is the one closed.
		screen.queueDialogue(Text.formatMessage((byte) 2, category, formatId, code, new String[]{targetName, itemName}), subtitle, () -> showErrorAndClose(target));
	}

	@Override
	public final byte priority()
	{
		return 57;
	}
}
