package app.ui;

/**
 * The client's answer to the hello (type 2), as the accepting side reads it: an empty body that
 * ends the handshake.
 */
public final class ServerDataPacket extends InboundPacket {
    @Override
    public final void readBody() {
    }

    @Override
    public final void applyChanges() {
        this.connection.flushOutbound();
    }
}
