/*
 * Action that clamps a tilt value to -160..160, stores it on the unit's stats, and refreshes the
 * battle screen's slots while holding the screen's lock.
 */
package app.ui;

public final class TiltValueUpdater extends Action2
{
	public final BattleScreen2 syncTarget;
	public final Unit targetChannel;
	public short tiltValue;

	public TiltValueUpdater(BattleScreen2 bh, Unit qo, short s)
	{
		syncTarget = bh;
		targetChannel = qo;
		tiltValue = s;
	}

	@Override
	public final void start()
	{
		// The clamp writes back into tiltValue, so 200 is stored as 160 and -300 as -160.
		if(tiltValue > 160)
		{
			tiltValue = 160;
		}

		if(tiltValue < -160)
		{
			tiltValue = -160;
		}

		// The contest row's score (ContestScreen.refreshSlots shows stats.originX in steps of ten).
		targetChannel.stats.originX = tiltValue;
		synchronized(syncTarget)
		{
			syncTarget.refreshSlots(true);
		}
	}

	@Override
	public final boolean isFinished()
	{
		// The action is finished as soon as the screen reports it can cancel.
		return syncTarget.canCancel();
	}

	@Override
	public final Kind3 getPhase()
	{
		return Kind3.TILT;
	}


}
