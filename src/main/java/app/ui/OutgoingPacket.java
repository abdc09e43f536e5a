package app.ui;

import java.nio.ByteBuffer;

/**
 * A packet the client writes: its kind and its body. The code doesn't give this class; plainest
 * form from its subclass ByteArrayPacket.
 */
public abstract class OutgoingPacket {
    public final int kind;

    public OutgoingPacket(int kind) {
        this.kind = kind;
    }

    public abstract void write(ByteBuffer buf);
}
