/*
 * Consumes a fixed 16-byte record: it skips a short, keeps four shorts as coefficients, passes one
 * byte to ItemSlots and another to Nature.selectById, skips the byte between them, and skips 3
 * bytes at the end.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class HeaderReader {
    public HeaderReader(short kind, ByteBuffer buffer) {
        coefficients = new short[4];
        buffer.getShort();
        for (int i = 0; i < 4; i++) {
            coefficients[i] = buffer.getShort();
        }
        ItemSlots.INSTANCE.readSlot(buffer.get());
        buffer.get();
        Nature.selectById(buffer.get());
        buffer.position(buffer.position() + 3);
    }

    public final short[] coefficients;
}
