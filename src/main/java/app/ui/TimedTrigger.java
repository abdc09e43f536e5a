/*
 * Deferred action that refreshes slots on start and finishes more than 500 ms after the owner
 * first allows cancelling. The owner must be a ContestScreen, or start throws.
 */
package app.ui;

public final class TimedTrigger extends Action2 {

    public TimedTrigger(BattleScreen2 h) {
        owner = h;
        startTime = -1L;
    }

    @Override
    public final void start() {
        ((ContestScreen)owner).refreshSlots(true);
    }

    @Override
    public final boolean isFinished() {
        if(!owner.canCancel())
            return false;
        // The value -1 means not started. The start time is set once and never reset, so a first
        // true at 1000 ends after 1500.
        if(startTime == -1L)
            startTime = Clock.currentMillis;
        return Clock.currentMillis - startTime > 500L;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.DEFERRED;
    }

    public final BattleScreen2 owner;
    public long startTime;
}
