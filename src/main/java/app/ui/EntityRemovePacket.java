/*
 * Outgoing message that writes a short type, the player key's long value and a short flags field,
 * in that fixed order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntityRemovePacket extends MessageHandler {

    public final short type;
    public final CacheKey2 player;
    public final short flags;

    public EntityRemovePacket(CacheKey2 player, short type, short flags) {
        this.type = type;
        this.player = player;
        this.flags = flags;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        // 2 + 8 + 2 = 12 bytes, in the buffer's own byte order.
        buffer.putShort(this.type);
        buffer.putLong(this.player.value);
        buffer.putShort(this.flags);
    }
}
