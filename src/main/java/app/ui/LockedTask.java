package app.ui;

public final class LockedTask extends Action2 {

    public final BattleScreen2 lock;
    public final Unit screen;
    public final byte mode;

    public LockedTask(BattleScreen2 screen, Unit parent, byte mode) {
        this.lock = screen;
        this.screen = parent;
        this.mode = mode;
    }

    @Override
    public final void start() {
        // The motion is set before taking the lock; only refreshSlots runs while holding the
        // screen's monitor.
        // The contest icon cell (Unit.stats, which ContestScreen reads); the field is a guess.
        this.screen.stats.fillX = this.mode;
        synchronized (this.lock) {
            this.lock.refreshSlots(true);
        }
    }

    @Override
    public final boolean isFinished() {
        // Delegates cancellation to the locked screen's current state.
        return this.lock.canCancel();
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.DEFAULT;
    }
}
