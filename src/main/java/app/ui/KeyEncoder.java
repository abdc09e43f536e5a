package app.ui;

import java.nio.ByteBuffer;

/**
 * Writes the entry's value followed by a long derived from the entry's hash code.
 */
public final class KeyEncoder extends MessageHandler {
    public final CacheKey2 entry;

    public KeyEncoder(final CacheKey2 entry) {
        this.entry = entry;
    }

    @Override
    public final void write(final ClientConnection2 connection, final ByteBuffer buffer) {
        buffer.putLong(entry.value);
        // The second long depends on entry.hashCode(), so changing that hash changes the encoded
        // bytes.
        buffer.putLong(NativeBridge.pH(entry.hashCode()));
    }
}
