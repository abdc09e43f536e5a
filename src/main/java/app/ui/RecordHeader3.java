/*
 * Reads a 16-byte header from the buffer's position: skips four bytes, keeps five shorts, skips
 * two.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordHeader3 {
    public final short[] shortValues = new short[5];

    public RecordHeader3(ByteBuffer buffer) {
        buffer.getShort();
        buffer.get();
        buffer.get();
        for (int i = 0; i < shortValues.length; i++) {
            shortValues[i] = buffer.getShort();
        }
        buffer.getShort();
    }
}
