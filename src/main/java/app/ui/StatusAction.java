package app.ui;

public final class StatusAction extends Action2
{
    public final BattleScreen2 connection;
    public final Unit session;
    public final byte mode;

    public StatusAction(BattleScreen2 connection, Unit session, byte mode)
    {
        this.connection = connection;
        this.session = session;
        this.mode = mode;
    }

    @Override
    public final void start()
    {
        // The mode is set before the refresh, so the refreshed slots see it.
        // The contest status mark (Unit.stats, which ContestScreen reads); the field is a guess by name.
        this.session.stats.alignY = this.mode;

        // Locks the connection so the refresh does not overlap other holders of its monitor.
        synchronized (this.connection)
        {
            this.connection.refreshSlots(true);
        }

        long now = Clock.clock;

        // At most one notification per 100 ms
        if (now - SkillEffectAction.counter > 100L)
        {
            SkillEffectAction.counter = now;
            GameGlobals.screenManager.playSound((byte)1, (short)36);
        }
    }

    @Override
    public final boolean isFinished()
    {
        return this.connection.canCancel();
    }

    @Override
    public final Kind3 getPhase()
    {
        return Kind3.ZONE;
    }
}
