/*
 * Two-stage buffer reader: `writeValues` reads the header and `prepare` reads that many entries
 * into a draw list.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class Record extends BufferEncoder {
    public short count;
    public final DrawList entries = new DrawList();

    @Override
    public final void writeValues(ByteBuffer byteBuffer, int... args) {
        // Must run before `prepare`, which loops on this count; a zero or negative count reads no
        // entries.
        this.count = byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        // The slot is read as unsigned, giving 0..65535.
        this.slot = byteBuffer.getShort() & 65535;
    }

    @Override
    public final void prepare(ByteBuffer byteBuffer) {
        // Each entry takes 4 bytes (short id, byte type, byte flags), so a count of 3 consumes 12
        // bytes.
        for (int i = 0; i < this.count; i++) {
            DrawEntry entry = new DrawEntry();
            entry.id = byteBuffer.getShort();
            entry.type = byteBuffer.get();
            entry.flags = byteBuffer.get();
            this.entries.add(entry);
        }
    }
}
