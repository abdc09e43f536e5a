/*
 * Parses a binary container from a ByteBuffer. It checks an outer signature, compares the declared
 * total size with the buffer limit, reads a table of chunk offsets, then checks a data-block
 * signature. The label of the block's first section becomes resourceName. Each failed check
 * returns null rather than throwing.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PackedResource extends BinaryFormat {

    public static final Logger2 log = LogFactory.getLogger(PackedResource.class);

    public ItemTable2 dataBlock;
    public String resourceName;

    public static PackedResource read(ByteBuffer buf) {
        // Chunk offsets are relative to this start. For example, start 16 and offset 40 give
        // pointer 56.
        int start = buf.position();
        int magic = buf.getInt();

        // header signature
        if (magic != 0x30414342) {
            return null;
        }

        // Two 16-bit header fields are read only to move past them.
        buf.getShort();
        buf.getShort();

        int totalSize = buf.getInt();
        // Returns null when the declared total size is larger than the buffer limit.
        if (buf.limit() < totalSize) {
            return null;
        }

        buf.getShort();
        int chunkCount = buf.getShort();

        int[] chunkPointers = new int[chunkCount];

        for (int i = 0; i < chunkPointers.length; i++) {
            int offset = buf.getInt();
            chunkPointers[i] = start + offset;
        }

        PackedResource result = new PackedResource();

        magic = buf.getInt();
        buf.getInt();

        // data block signature
        if (magic != 0x30544E4A) {
            return null;
        }
        // The data block is parsed at the first chunk pointer, with SectionTable2 as its entry
        // type.
        result.dataBlock = new ItemTable2(buf, SectionTable2::new, chunkPointers[0]);

        // An empty entry set gives null here, and the method returns null.
        SectionTable2 entry = (SectionTable2)(BufferEncoder)(result.dataBlock.entries.isEmpty() ? null : result.dataBlock.entries.first());
        if (entry == null) {
            return null;
        }

        result.resourceName = entry.label;

        return result;
    }

}
