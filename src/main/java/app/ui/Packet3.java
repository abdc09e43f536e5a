package app.ui;

import java.nio.ByteBuffer;

/**
 * A handshake frame, written in plain text while the connection is CONNECTING.
 */
public abstract class Packet3 {
    public final int type;

    public Packet3(int type) {
        this.type = type;
    }

    /** Writes the body that follows the type byte. */
    public abstract void fill(ByteBuffer buffer);
}
