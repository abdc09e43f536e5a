package app.ui;

import java.nio.ByteBuffer;

/** Top-level parser for a chunk-offset-table-based binary file. */
public final class ChunkedFile extends BinaryFormat {
    public Header3 header;

    /** Parses the file at the buffer's position; returns {@code null} when a header or chunk tag does not match. */
    public static ChunkedFile parse(final ByteBuffer buf) {
        final int base;
        final ChunkedFile file;
        Header3 h;

        // Offsets in the header are relative to where parsing began, so the start position is kept
        // before the header advances the buffer.
        base = buf.position();
        (file = new ChunkedFile()).header = h = new Header3(buf, 0x30415642);
        if (!h.valid) return null;

        for (int i = 0; i < h.blockCount; i++) {
            boolean found;

            // Each chunk is located by absolute seek, so chunks may appear in any order in the
            // file.
            buf.position(base + h.blockOffsets[i]);
            found = false;

            if (buf.getInt() == 0x30534956) {
                // Skips the word after the chunk tag before the item table is read.
                buf.getInt();
                found = true;
            }

            if (!found) return null;

            // The table gets the chunk's absolute start, so offsets inside it resolve against the
            // chunk, not the file.
            new ItemTable2(buf, ImageHeaderChunk::new, base + file.header.blockOffsets[i]);
        }
        return file;
    }
}
