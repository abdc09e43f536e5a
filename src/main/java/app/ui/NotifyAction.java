/*
 * Reads a status code and a count-prefixed list of reward arguments. It then shows the matching
 * text as a game notification, passes the code to the HUD status panel, and updates or closes an
 * open WaitDialog.
 */
package app.ui;

public final class NotifyAction extends BaseRecord
{
	public StatusCode3			   kind;
	public RewardDescriptor[] args;

	@Override
	public final void read()
	{
		byte i = reader.get();
		StatusCode3 v;
		IntMap l;
		// A byte with no entry in StatusCode3.LOOKUP falls back to CODE_5851 instead of failing.
		if ((l = StatusCode3.LOOKUP)
				.containsKey(i))
			v = (StatusCode3) l.get(i);
		else
			v = StatusCode3.CODE_5851;
		kind = v;

		// The count is read as an unsigned byte, so from 0 to 255 arguments.
		args = new RewardDescriptor[this.reader.get() & 255];

		for (int i1 = 0; i1 < args.length; ++i1)
		{
			var arg0 = readLiteral();
			args[i1] = arg0;
		}
	}

	@Override
	public final void apply()
	{
		GameClient process = getAttachment();
		StatusCode3 k = kind;
		RewardDescriptor[] a = args;
		GameHandler client = (GameHandler) process;
		int textId = k.code;
		String text;
		String s;
		if ((s = Strings2.TEXTS.get(textId)) == null)
			text = "STRING_" + textId;
		else
			text = Text.resolve(Text.fill(s, null, a));
		client.showMessage(text, Channels.GAME_NOTIFICATIONS);
		HudScreen hud;
		PopupWidget panel;
		if ((hud = client.game.hud) != null//
				&& (panel = hud.statusPanel) != null)
		{
			panel.onStatus(k);
		}
		WaitDialog dialog;
		if ((dialog = (WaitDialog) client.game.findOpen(WaitDialog.class)) != null)
		{
			// FINISHED and ABORTED close the dialog; every other code updates it.
			if (k != StatusCode3.FINISHED && k != StatusCode3.ABORTED)
				dialog.update();
			else
				dialog.close();
		}
	}
}
