package app.ui;

/**
 * Sends an info request for the owner's target.
 */
public final class RequestSender extends ScheduledTask {
    public final RequestView owner;

    public RequestSender(RequestView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The two false flags are passed unchanged on every request; the target is read from the
        // owner when the task runs.
        GameGlobals.versionInfo.connection.sendPacket(new RecordWriter2(owner.target, false, false));
    }
}
