/*
 * Reads a record header: it notes the start position, skips two ints, reads a count, then moves
 * the position past count eight-byte entries.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordHeader4
{

    public final int start;
    public final int count;

    public RecordHeader4(ByteBuffer bytebuffer)
    {
        start = bytebuffer.position();
        bytebuffer.getInt();
        bytebuffer.getInt();
        count = bytebuffer.getInt();
        // For example, count 3 skips 24 bytes after the 12-byte header.
        bytebuffer.position(bytebuffer.position() + count * 8);
    }
}
