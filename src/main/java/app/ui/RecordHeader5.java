/*
 * Reads a header of three ints from the buffer in its set byte order. This moves the buffer's
 * position forward by 12 bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordHeader5 {


    public RecordHeader5(ByteBuffer buf) {
        this.version = buf.getInt();
        this.flags = buf.getInt();
        this.length = buf.getInt();
    }

    public final int version;

    public final int flags;

    public final int length;
}
