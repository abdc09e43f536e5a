package app.ui;

/**
 * Sends a request for the owner's session key over the client's connection,
 * then resets the owner's counter and refreshes it.
 */
public final class DeferredReset implements Runnable {
    public final ResetHost owner;

    public DeferredReset(ResetHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The request is sent before the counter resets, so the reset follows the send.
        GameGlobals.versionInfo.connection.sendPacket(new KeyRequest(this.owner.state.session.key));
        this.owner.counter = 0;
        this.owner.refresh();
    }
}
