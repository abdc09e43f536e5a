/*
 * Packet that writes one fixed byte into the target buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteValueWriter2 extends Packet2 {
    public final byte value;

    public ByteValueWriter2(byte b) {
        super();
        value = b;
    }

    @Override
    public final void readFrom(ByteBuffer buffer) {
        // Advances the buffer's position by exactly one.
        buffer.put(value);
    }
}
