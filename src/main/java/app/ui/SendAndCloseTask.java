package app.ui;

/**
 * Sends a close request for the source player, then closes the owner.
 */
public final class SendAndCloseTask implements Runnable {

    public final PlayerState source;
    public final PreviewWidget owner;

    public SendAndCloseTask(PreviewWidget owner, PlayerState source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void run() {
        // The request is sent before the owner closes; the close code is 1.
        GameGlobals.versionInfo.connection.sendPacket(new ListingAction(source.owner, (short) 1));
        owner.close();
    }
}
