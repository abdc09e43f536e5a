/*
 * Skips an int, reads an unsigned 16-bit count, skips two bytes, then builds entries from the slot
 * that writeValues last read from a buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class HeaderRecord extends BufferEncoder {
    public Bag entries;
    public int count;

    @Override
    public final void readBody(ByteBuffer buffer) {
        buffer.getInt();
        this.count = buffer.getShort() & '\uffff';
        buffer.get();
        buffer.get();
        this.entries = new ItemTable2(buffer, TableEntry::new, this.slot).items;
    }

    @Override
    public final void writeValues(final ByteBuffer buffer, final int... values) {
        this.slot = buffer.getInt();
    }

}
