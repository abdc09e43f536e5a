package app.ui;

/**
 * An action that is always available; it selects a mode and refreshes the slots of the host.
 */
public final class BuffAction extends Action2 {
    public final BattleScreen2 host;
    public final Unit context;
    public final byte mode;

    public BuffAction(BattleScreen2 host, Unit context, byte mode) {
        this.host = host;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final boolean isFinished() {
        return true;
    }

    @Override
    public final void start() {
        // The mode has to be stored before the refresh, so that the refresh sees the new
        // selection.
        // The contest counter steps (Unit.stats, which ContestScreen reads); the field is a guess.
        this.context.stats.alignX = this.mode;
        this.host.refreshSlots(true);
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.ZONE;
    }
}
