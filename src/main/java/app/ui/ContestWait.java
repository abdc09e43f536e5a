package app.ui;

/**
 * The second of the four contest steps MeshPart queues (between TimedTrigger and TimedStateSync).
 * The code doesn't give this class (MeshPart names it TimedAction, a name another class holds):
 * it only waits until the contest rows have finished animating.
 */
public final class ContestWait extends Action2 {
    public final BattleScreen2 owner;

    public ContestWait(BattleScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public final void start() {
    }

    @Override
    public final boolean isFinished() {
        return this.owner.canCancel();
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.DEFAULT;
    }
}
