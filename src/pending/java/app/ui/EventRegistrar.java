package app.ui;

public final class EventRegistrar extends BaseRecord {
    @Override
    public final void readFields() {
    }

    @Override
    public final void applyState() {
        // Does nothing when no stage is held.
        BoardState2 board = GameGlobals.stageHolder;
        if (board != null)
            board.pendingMessages.add(new PendingMessage());
    }
}
