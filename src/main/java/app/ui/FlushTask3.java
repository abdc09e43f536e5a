package app.ui;

public final class FlushTask3 implements Runnable {
    public final GameClient owner;

    public FlushTask3(GameClient client) {
        owner = client;
    }

    @Override
    public final void run() {
        // This runs on whatever thread executes the task and only closes the owner's chat
        // connection (the field is named battleState).
        owner.battleState.closeConnection();
    }
}
