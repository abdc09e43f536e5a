/*
 * A timed action that polls itself: isFinished calls start, which marks it expired once more than
 * 1500 ms have passed since startTime. On a ContestScreen, the first call also queues an empty
 * message and writes selectedIndex2.
 */
package app.ui;

public final class DelayedTimer extends Action2 {

    @Override
    public final boolean isFinished() {
        start();
        return expired;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.TIMED;
    }

    // Expires after 1.5 s; on a special screen the delay is handed over once.
    @Override
    public final void start() {
        if (System.currentTimeMillis() - startTime > 1500L) {
            expired = true;
        }
        if (!(context instanceof ContestScreen)) return;
        if (!applied) {
            context.queueMessages("", "", null);
            ((ContestScreen)context).selectedIndex2 = expired ? (short)-1 : delay;
            applied = true;
        }
    }

    public final BattleScreen2 context;
    public final short delay;
    public boolean expired = false;
    public boolean applied = false;

    public DelayedTimer(BattleScreen2 screen, short delay) {
        super();
        context = screen;
        this.delay = delay;
    }
}
