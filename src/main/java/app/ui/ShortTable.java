/*
 * Reads count signed 16-bit values from the buffer, starting at offset minus the header offset,
 * into an int array.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortTable {
    public final int[] values;

    public ShortTable(ParsedTable handle, int offset, int count, ByteBuffer buffer) {
        values = new int[count];
        buffer.position(offset - handle.header.offset);
        for (int i = 0; i < count; i++) {
            values[i] = buffer.getShort();
        }
    }
}
