/*
 * Carries out a chat command on the target unit. It runs at priority -37.
 */
package app.ui;

public final class ChatCommandHandler extends Effect implements ActionHandler3
{
	public final byte com;
	public final MonsterType cc;
	
	public ChatCommandHandler(byte com, MonsterType cc)
	{
		this.com = com;
		this.cc = cc;
	}

	@Override
	public final byte priority()
	{
		return -37;
	}
	
	@Override
	public final void apply(Unit in, Unit on, boolean main_eff, boolean is_treatment, short diff, boolean heal, BattleScreen2 s, ActionContext env)
	{
		// A com of 0 sends labelled message 200597 for the target. A com of 1 queues a dialogue
		// formatted with the target's name and cc's label. Any other value does nothing.
		if (com == 0){
			Dispatch.sendWithLabel(on, 200597, s, "", null);
			return;
		}
		else if (com == 1)
		{
			s.queueDialogue(Text.format(200598, new String[] { on.getName(), cc.getLabel() }), "", null);
		}
	}
}
