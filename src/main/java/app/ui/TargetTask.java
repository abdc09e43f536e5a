package app.ui;

/**
 * Placeholder for the attacker's move toward its targets (AttackAction queues one per target unless
 * a target carries flag 8192): the code doesn't hold its animation (missing art), so it plays none
 * and the queue goes on at once.
 */
public final class TargetTask extends Action2 {
    public final BattleScreen2 screen;
    public final Unit unit;
    public final byte mode;

    public TargetTask(final BattleScreen2 screen, final Unit unit, final byte mode) {
        this.screen = screen;
        this.unit = unit;
        this.mode = mode;
    }

    @Override
    public final void start() {
    }

    @Override
    public final boolean isFinished() {
        return true;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.NORMAL;
    }
}
