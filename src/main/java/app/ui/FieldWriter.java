package app.ui;

import java.nio.ByteBuffer;

/// Writes a two-byte message: the slot's byte followed by the kind byte.
public final class FieldWriter extends MessageHandler {
    public final CardSelection source;
    public final byte kind;

    public FieldWriter(CardSelection source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void write(ClientConnection2 conn, ByteBuffer buffer) {
        buffer.put(source.toByte());
        buffer.put(kind);
    }
}
