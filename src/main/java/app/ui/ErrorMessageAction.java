/*
 * An effect that, for error kind 0 or 1, formats a general server message naming the units
 * involved and queues it as a dialogue on the battle screen. Any other kind returns without
 * queuing anything.
 */
package app.ui;

public final class ErrorMessageAction extends Effect implements ActionHandler3
{
	public final byte errorKind;

	public ErrorMessageAction(byte errorKind)
	{
		this.errorKind = errorKind;
	}

	@Override
	public final void apply(Unit source, Unit target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, ActionContext context)
	{
		String message;
		switch(this.errorKind)
		{
		case 0:
		{
			ServerMessages category = ServerMessages.GENERAL;
			int formatId = 14;
			int code = screen.battle.addCost(751, source);
			String name = source.getName();
			message = Text.formatMessage((byte) 2, category, formatId, code, new String[]{name});
			break;
		}
		case 1:
			// Kind 1 names both units, target first, and takes its code from pairCost with the
			// target and source in that order.
			message = Text.formatMessage((byte) 2, ServerMessages.GENERAL, 14, screen.battle.pairCost(754, target, source), new String[]{target.getName(), source.getName()});
			break;
		default:
			return;
		}

		String subtitle = "";
		screen.queueDialogue(message, subtitle, (Runnable) null);
	}

	@Override
	public final byte priority()
	{
		return 21;
	}
}
