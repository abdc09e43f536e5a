/*
 * Parses a 40-byte header from the buffer's current position: two ints, three shorts with the
 * second one discarded, then 26 skipped bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BufferHeader
{
    public final int headerSize;
    public final int dataSize;
    public final short format;
    public final short channels;

    public BufferHeader(ByteBuffer bb)
    {
        headerSize = bb.getInt();
        dataSize = bb.getInt();
        format = bb.getShort();
        bb.getShort();
        channels = bb.getShort();
        byte[] junk = new byte[26];
        bb.get(junk);
    }
}
