package app.ui;

import java.nio.ByteBuffer;

/**
 * Reads a short id followed by a list of unsigned byte values.
 */
public final class IndexListPacket extends BufferEncoder {

    public int count;
    public int[] values;

    @Override
    public void writeValues(ByteBuffer reader, int... slots) {
        this.slot = reader.getShort();
        this.count = reader.get() & 0xFF;
        reader.get();
        this.values = new int[count];
    }

    @Override
    public void prepare(ByteBuffer reader) {
        for (int index = 0; index < count; index++) {
            values[index] = reader.get() & 0xFF;
        }
    }

}
