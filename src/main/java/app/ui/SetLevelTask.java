/*
 * Action that sets a ContestScreen's stage and queues a message. start stamps startedAt, stores
 * refresh as firstLayout, clamps the level into 0..5, refreshes the slots and queues the text. The
 * action counts as finished 2000 ms after Action2's startTime.
 */
package app.ui;

public final class SetLevelTask
extends Action2 {
    public final BattleScreen2 node;
    public final boolean refresh;
    public final short level;
    public final String text;

    public SetLevelTask(BattleScreen2 node, boolean refresh, short level, String text) {
        this.node = node;
        this.refresh = refresh;
        this.level = level;
        this.text = text;
    }

    @Override
    public final void start() {
        // Throws ClassCastException if the node is not a ContestScreen.
        ContestScreen screen = (ContestScreen)this.node;
        boolean z = this.refresh;
        screen.startedAt = Clock.clock;
        screen.firstLayout = z;
        ContestInfo contest = screen.contest;
        // The byte cast comes before the clamp: 300 becomes 44 and then 5, while 200 becomes -56
        // and then 0.
        byte stage = (byte)this.level;
        if (stage < 0) {
            stage = 0;
        }
        if (stage > 5) {
            stage = 5;
        }
        contest.stage = stage;
        this.node.refreshSlots(true);
        this.node.queueMessages(this.text, "", null);
    }

    @Override
    public final boolean isFinished() {
        return System.currentTimeMillis() - this.startTime > 2000L;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.ZONE;
    }
}
