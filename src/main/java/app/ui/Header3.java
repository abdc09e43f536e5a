package app.ui;

import java.nio.ByteBuffer;

/**
 * The common header of the DS cartridge's graphics files (BTX0, BTA0, BVA0...): a four-byte tag,
 * byte-order mark, version, file size, header size and block count, then one offset per block,
 * counted from the start of the file. A file whose tag is not the expected one is not valid, and
 * nothing past the tag is read from it.
 */
public final class Header3 {
    public final boolean valid;
    public final int blockCount;
    public final int[] blockOffsets;
    /** The file size the header gives, counted from the file's start. */
    public final int endPosition;

    public Header3(ByteBuffer buffer, int tag) {
        this.valid = buffer.getInt() == tag;
        if (!this.valid) {
            this.blockCount = 0;
            this.blockOffsets = new int[0];
            this.endPosition = 0;
            return;
        }
        buffer.getShort(); // byte-order mark
        buffer.getShort(); // version
        this.endPosition = buffer.getInt(); // file size
        buffer.getShort(); // header size
        this.blockCount = buffer.getShort() & 0xFFFF;
        this.blockOffsets = new int[this.blockCount];
        for (int i = 0; i < this.blockCount; i++) {
            this.blockOffsets[i] = buffer.getInt();
        }
    }
}
