/*
 * Outgoing message of 9 bytes: the target key's long value, then 1 when enabled and 0 when not.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FlagPacket extends MessageHandler {
    public final CacheKey2 target;
    public final boolean enabled;

    public FlagPacket(CacheKey2 target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putLong(this.target.value);
        buffer.put((byte) (this.enabled ? 1 : 0));
    }
}
