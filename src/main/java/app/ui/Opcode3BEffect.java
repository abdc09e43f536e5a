/*
 * Queues one dialogue naming the first unit, with the message id taken from the battle's addCost
 * for key 745 when code is 0 or 748 when it is 1.
 */
package app.ui;

public final class Opcode3BEffect extends Effect implements ActionHandler3
{

	public Opcode3BEffect(byte mode)
	{
		code = mode;
	}

	@Override
	public final void apply(Unit unit, Unit target, boolean executed, boolean ctx, short field, boolean reversed, BattleScreen2 screen, ActionContext set)
	{
		// Any code other than 0 or 1 matches no case and queues nothing.
		switch (code)
		{
		case 0:
		{
			BattleScreen2 battlescreen = screen;
			ServerMessages servermessages = ServerMessages.GENERAL;
			int i = 14;
			int j = screen.battle.addCost(745, unit);
			String as[] = new String[1];
			as[0] = unit.getDisplayName();
			String msg = Text.formatMessage((byte) 2, servermessages, i, j, as);
			battlescreen.queueDialogue(msg, "", null);
			return;
		}

		case 1:
		{
			BattleScreen2 battlescreen1 = screen;
			ServerMessages servermessages1 = ServerMessages.GENERAL;
			int k = 14;
			int l = screen.battle.addCost(748, unit);
			String as1[] = new String[1];
			as1[0] = unit.getDisplayName();
			String msg1 = Text.formatMessage((byte) 2, servermessages1, k, l, as1);
			battlescreen1.queueDialogue(msg1, "", null);
			break;
		}
		}
	}

	@Override
	public final byte priority()
	{
		return 59;
	}

	/**
	 * Set once by the constructor from its mode argument; it selects the message in apply.
	 */
	public final byte code;
}
