/*
 * A scheduled task that, when run, sends the pending request's type and its owner's profile name
 * as a ByteStringPacket over the client's connection.
 */
package app.ui;

public final class MessageDispatch extends ScheduledTask {
    public final PendingRequest source;

    public MessageDispatch(PendingRequest request) {
        this.source = request;
    }

    @Override
    public final void run() {
        GameClient client = GameGlobals.versionInfo;
        ByteStringPacket packet = new ByteStringPacket(this.source.type, this.source.owner.profile.name);
        client.connection.sendPacket(packet);
    }
}
