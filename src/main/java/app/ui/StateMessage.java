/*
 * Serializes a state update as a fixed 14-byte record holding code, key value, level, kind and
 * flags in that order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StateMessage extends MessageHandler {

    // fields
    public final short code;
    public final CacheKey2 key;
    public final short level;
    public final byte kind;
    public final byte flags;

    // constructor
    public StateMessage(short code, CacheKey2 key, short level, byte kind, byte flags) {
        super();
        this.code = code;
        this.key = key;
        this.level = level;
        this.kind = kind;
        this.flags = flags;
    }

    // serialize
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer target) {
        // Widths are 2, 8, 2, 1 and 1 bytes, written in the buffer's byte order. The target needs
        // 14 bytes remaining, or the relative puts throw BufferOverflowException.
        target.putShort(this.code);
        target.putLong(this.key.value);
        target.putShort(this.level);
        target.put(this.kind);
        target.put(this.flags);
    }

}
