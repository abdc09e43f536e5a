package app.ui;

import java.nio.ByteBuffer;

// claimed by data
/**
 * The info block of a cartridge's sound archive (PackHeader.index): eight record tables, each a
 * count and that many record offsets from the block's start; offset 0 marks an empty record.
 */
public final class PackInfo {
    public final Table[] tables = new Table[8];

    public PackInfo(PackHeader header) {
        ByteBuffer buffer = header.duplicateLittleEndian();
        int base = header.dataOffset;
        // The block's tag and size come first.
        buffer.position(base + 8);
        int[] tableOffsets = new int[this.tables.length];
        for (int i = 0; i < tableOffsets.length; i++) {
            tableOffsets[i] = buffer.getInt();
        }
        for (int i = 0; i < tableOffsets.length; i++) {
            buffer.position(base + tableOffsets[i]);
            this.tables[i] = new Table(buffer, base);
        }
    }

    /** One record table; every record starts with the index of the archive file it names. */
    public static final class Table {
        public final int count;
        public final Object[] entries;

        public Table(ByteBuffer buffer, int base) {
            this.count = buffer.getInt();
            int[] offsets = new int[this.count];
            for (int i = 0; i < this.count; i++) {
                offsets[i] = buffer.getInt();
            }
            this.entries = new Object[this.count];
            for (int i = 0; i < this.count; i++) {
                if (offsets[i] != 0) {
                    this.entries[i] = new SoundRecord(buffer.getShort(base + offsets[i]));
                }
            }
        }
    }
}
