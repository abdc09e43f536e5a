/*
 * Record of three bytes: a mode id, a job byte and a remote flag. These are applied to the current
 * battle, and nothing happens when there is none.
 */
package app.ui;

public final class SessionSettingsLoader extends BaseRecord
{
	public CardSelection modeId;
	public Singleton jobKind;
	public boolean remoteMode;

	@Override
	public final void read()
	{
		this.modeId = CardSelection.of(reader.get());
		// Only a job byte of 0 gives Singleton.INSTANCE; any other value leaves jobKind null.
		int byteFlag = reader.get() & 0xFF;
		Singleton jobKind;
		if (byteFlag == 0)
		{
			jobKind = Singleton.INSTANCE;
		} else
		{
			jobKind = null;
		}

		this.jobKind = jobKind;
		byteFlag = reader.get() & 0xFF;
		boolean remoteMode;
		// Only a byte of exactly 1 turns remote mode on.
		if (byteFlag == 1)
		{
			remoteMode = true;
		} else
		{
			remoteMode = false;
		}

		this.remoteMode = remoteMode;
	}

	@Override
	public final void apply()
	{
		Battle control = GameGlobals.stageHolder;
		if (control != null)
		{
			if (!this.remoteMode)
			{
				// The same queued reset ItemSaleAction sends for this three-byte layout; its flag is the job
				// byte being non-zero (jobKind null).
				ResetTraceEffect action = new ResetTraceEffect(this.modeId, this.jobKind == null);
				control.pendingMessages.add(action);
			} else
			{
				// Remote mode needs the job byte to have been 0, or it throws before touching the
				// HUD.
				if (this.jobKind != Singleton.INSTANCE)
				{
					throw new RuntimeException();
				}

				// It then locks the HUD anchors, hides the action and bottom panels, and closes
				// the dialog.
				BattleScreen2 battle = GameGlobals.tutorialState.battleView.hud;
				battle.lockAnchors();
				battle.actionPanel.setActive(false);
				battle.bottomPanel.setActive(false);
				battle.closeDialog();
			}
		}
	}


}
