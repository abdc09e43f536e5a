/*
 * Reads nothing; on apply it adds a SpawnTimer to the global battle's pending messages when a
 * battle is held.
 */
package app.ui;

public final class EventRegistrar extends BaseRecord {
    @Override
    public final void read() {
    }

    @Override
    public final void apply() {
        Battle board = GameGlobals.stageHolder;
        if (board != null)
            board.pendingMessages.add(new SpawnTimer());
    }
}
