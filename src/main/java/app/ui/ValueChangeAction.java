/*
 * Reads two ints and stores them as the profile's points and pending points. It then reports the
 * change, and refreshes the panels and any open vault window.
 */
package app.ui;

import java.text.NumberFormat;

public final class ValueChangeAction extends BaseRecord
{
	public int newValue;
	public int newLimit;

	@Override
	public final void read()
	{
		newValue = reader.getInt();
		newLimit = reader.getInt();
	}

	@Override
	public final void apply()
	{
		GameClient process = getAttachment();
		int i = newValue;
		int j = newLimit;
		GameHandler client = (GameHandler) process;
		int k;
		var v = client.profile;
		k = v.points;
		v.points = i;
		v.pendingPoints = j;
		// The old points are kept so the difference can be shown. Going from 500 to 300 shows 200
		// with text 3008, going from 300 to 500 shows 200 with text 3018, and equal values show
		// nothing.
		if (k > i)
		{
			var fmt = NumberFormat.getInstance();
			client.showMessage(Strings2.textWithArg(3008,
					fmt.format(k - i) + ""),
					Channels.GAME_NOTIFICATIONS);
		}
		else if (i > k)
		{
			var fmt = NumberFormat.getInstance();
			client.showMessage(Strings2.textWithArg(3018,
					fmt.format(i - k) + ""),
					Channels.GAME_NOTIFICATIONS);
		}
		client.tickPanels();
		HudScreen g;
		ShopScreen p;
		if ((g = client.game.hud) != null//
				&& (p = g.vaultWindow) != null)
		{
			p.updateStatus();
		}
	}
}
