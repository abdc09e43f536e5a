/*
 * A message holding two shorts and a byte; write puts sourceId, targetId and then v into the
 * buffer, five bytes in that order, and does not use the connection.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortPairPacket extends MessageHandler {

    public final short sourceId;

    public final short targetId;

    public final byte v;

    public ShortPairPacket(byte v, short sourceId, short targetId) {
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.v = v;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putShort(this.sourceId);
        buffer.putShort(this.targetId);
        buffer.put(this.v);
    }
}
