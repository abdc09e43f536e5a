/*
 * Reads a table header from a ByteBuffer. It skips six bytes and, under flag two, one short, then
 * reads four shorts under flag one and skips a trailing short.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TableHeader2 {
    public final short[] words = new short[4];

    public TableHeader2(MapHeader header, ByteBuffer buffer) {
        // six leading bytes are read and discarded
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();

        if (header.hasFlagTwo()) {
            buffer.getShort();
        }

        // Without flag one, words keeps its default of four zeros.
        if (header.hasFlagOne()) {
            for (int i = 0; i < words.length; i++) {
                words[i] = buffer.getShort();
            }
        }

        buffer.getShort();
    }
}
