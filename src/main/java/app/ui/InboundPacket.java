package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * A handshake frame read while the connection is CONNECTING; the type byte chose the class.
 */
public abstract class InboundPacket {
    public byte type;
    public ByteBuffer buffer;
    public BaseConnection connection;

    public abstract void readBody();

    public abstract void applyChanges();

    /** Reads the body; false when the frame is too short for it. */
    public final boolean canRun() {
        try {
            this.readBody();
            return true;
        } catch (BufferUnderflowException e) {
            return false;
        }
    }

}
