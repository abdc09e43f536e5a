package app.ui;

/**
 * Placeholder for the attacker's turn (AttackAction queues it before the move's message): the code doesn't hold its animation (missing art), so it plays none and
 * the queue goes on at once.
 */
public final class UnitTask extends Action2 {
    public final Unit unit;

    public UnitTask(final Unit unit) {
        this.unit = unit;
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
