package app.ui;

import java.nio.ByteBuffer;

/**
 * Message writing exactly two fixed bytes, in constructor order.
 */
public final class SlotActionMessage extends MessageHandler {

    public final byte first;
    public final byte second;

    public SlotActionMessage(byte a, byte b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public final void write(ClientConnection2 client, ByteBuffer buf) {
        buf.put(this.first);
        buf.put(this.second);
    }
}
