package app.ui;

import java.nio.ByteBuffer;

/**
 * The texture SRT animation file (tag BTA0) that BinaryFormat.detect picks by its magic. Nothing
 * reads its animations, so it checks the header and the SRT0 tag of each block, as the other
 * readers of these files do, and keeps the header.
 */
public final class BtaFormat extends BinaryFormat {
    public Header3 header;

    /** Null when the header or a block's tag does not match. */
    public static BtaFormat fromBuffer(ByteBuffer buf) {
        int base = buf.position();
        BtaFormat file = new BtaFormat();
        file.header = new Header3(buf, 0x30415442);
        if (!file.header.valid) {
            return null;
        }
        for (int i = 0; i < file.header.blockCount; i++) {
            buf.position(base + file.header.blockOffsets[i]);
            if (buf.getInt() != 0x30545253) {
                return null;
            }
        }
        return file;
    }
}
