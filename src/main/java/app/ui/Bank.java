/*
 * Parses a binary table from the decoded buffer of a ByteSource2. It reads a fixed header, checked
 * against a magic number, then one record per entry, then the frame records of every entry in
 * entry order. Parsing runs once, from the constructor, and fills header and entries.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class Bank {
    public final ByteSource2 input;
    public final ShortBox header = new ShortBox();
    public FrameData[] entries;

    public Bank(ByteSource2 byteSource2) {
        this.input = byteSource2;
        // Parsing happens eagerly, so a magic mismatch makes the constructor itself throw.
        this.readTables();
    }

    public final void readTables() {
        ByteBuffer byteBuffer = this.input.getDecodedBuffer(false);
        int magic = byteBuffer.getInt();
        // These six reads skip twelve bytes of header fields whose values are not kept.
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getInt();
        byteBuffer.getShort();
        byteBuffer.getShort();

        int cmp = 1313686354;
        // reject data whose header magic does not match
        if (magic != cmp) {
            throw new RuntimeException(StringUtil2.concat("Header magic mismatch = ", magic, " vs expected ", cmp));
        }

        // Four raw bytes and an int are read and discarded before the entry count.
        byte[] bs = new byte[4];
        byteBuffer.get(bs);
        byteBuffer.getInt();
        // number of entries
        this.header.shortValue = byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getInt();
        byteBuffer.getInt();

        // A negative count in the data makes this allocation throw NegativeArraySizeException.
        this.entries = new FrameData[this.header.shortValue];
        // entry table: frame count followed by six skipped bytes
        for (int p = 0; p < this.header.shortValue; ++p) {
            this.entries[p] = new FrameData();
            this.entries[p].flags = byteBuffer.getShort();
            byteBuffer.getShort();
            byteBuffer.getInt();
        }

        // frame records of each entry, eight bytes each
        for (int p = 0; p < this.header.shortValue; ++p) {
            // Every entry record comes before any frame record, so the count loop must finish
            // before this one starts. Example: two entries with counts 3 and 1 take 16 bytes of
            // entry records, then 32 bytes of frames.
            this.entries[p].frames = new FrameEntry[this.entries[p].flags];
            for (int q = 0; q < this.entries[p].flags; ++q) {
                FrameEntry data = new FrameEntry();
                data.index = byteBuffer.getShort();
                data.offsetX = byteBuffer.getShort();
                data.offsetY = byteBuffer.getShort();
                // The last two bytes of each frame record are skipped.
                byteBuffer.get();
                byteBuffer.get();
                this.entries[p].frames[q] = data;
            }
        }
    }
}
