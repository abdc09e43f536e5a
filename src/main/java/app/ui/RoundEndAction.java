package app.ui;

/**
 * The action Opcode51Effect queues once its judged rounds are told (the screen and the two judged units).
 * The code doesn't give this class's own behaviour: it finishes at once, as an instant entry of the queue.
 */
public final class RoundEndAction extends Action2 {
    public final BattleScreen2 screen;
    public final Unit own;
    public final Unit other;

    public RoundEndAction(BattleScreen2 screen, Unit own, Unit other) {
        this.screen = screen;
        this.own = own;
        this.other = other;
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
        return Kind3.INSTANT;
    }
}
