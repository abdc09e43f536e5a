/*
 * Parses a table from a chunk's byte buffer, starting at a given offset. A header of five ints
 * gives the directory, info and entry-list positions and the entry count. Info headers are
 * collected into records. Each entry-list record then builds and reads an EntryTable2 that refers
 * back to this table.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ParsedTable {
    public final Bag records;
    public final int count;
    public final EntryTable2[] entries;
    public final Chunk source;
    /** The chunk under EntryTable2's and ShortTable's names. */
    public final Chunk chunk, header;
    public final int offset;

    public ParsedTable(Chunk fdt, int offset) {
        this.records = new Bag();
        this.source = fdt;
        this.chunk = this.header = fdt;
        // Every offset read from this header is turned into a buffer position by subtracting
        // fdt.fileSize before the seek.
        ByteBuffer bb = fdt.data();
        bb.position(offset);
        int directoryOffset = bb.getInt();
        int infoOffset = bb.getInt();
        bb.getInt();
        this.offset = bb.getInt();
        this.count = bb.getInt();
        // Each entry record takes 8 bytes, so a count above limit/8 cannot fit; a 4000-byte buffer
        // allows at most 500.
        if (this.count < 0 || this.count > bb.limit() / 8) {
            throw new IllegalArgumentException("Invalid entry count: " + this.count);
        }
        this.entries = new EntryTable2[this.count];
        bb.position(directoryOffset - fdt.fileSize);
        // The short at the directory offset is read and discarded.
        bb.getShort();
        bb.position(infoOffset - fdt.fileSize);
        // Headers run until one of size 18, at most 1000 of them.
        for (int i = 0; i < 1000; i++) {
            BufferHeader bh = new BufferHeader(bb);
            // The header of size 18 ends the list and is not kept in records.
            if (bh.headerSize != 18) {
                this.records.add(bh);
            } else {
                break;
            }
        }
        bb.position(this.offset - fdt.fileSize);
        for (int i2 = 0; i2 < this.count; i2++) {
            // Each record is an int offset, a short kind and a short that is skipped.
            int entryOffset = bb.getInt();
            short entryKind = bb.getShort();
            bb.getShort();
            this.entries[i2] = new EntryTable2(this, entryOffset, entryKind);
            this.entries[i2].readEntries();
        }
    }

    public final Bag getRecords() {
        return this.records;
    }
}
