/*
 * An action that starts an actor's move by applying state 0.0 in the given direction, and ends
 * once the actor has no current entry or that entry is not alive.
 */
package app.ui;

public final class TimedMoveTask extends Action2 {
    public final BaseActor mover;
    public final byte direction;
    public boolean started;

    public TimedMoveTask(final BaseActor mover, final byte direction) {
        super();
        this.started = false;
        this.mover = mover;
        this.direction = direction;
    }

    @Override
    public final boolean isFinished() {
        // Never finished before start has run, even when the mover has no current entry.
        if (!started) return false;
        return mover.getCurrent() == null || !mover.getCurrent().alive;
    }

    @Override
    public final void start() {
        mover.applyState(0.0f, direction);
        // Set after applyState, so isFinished checks the mover only once the move has been
        // applied.
        started = true;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.MARSH;
    }
}
