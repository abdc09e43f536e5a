/*
 * Reads past two ints and returns the buffer position from before them.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class ByteBufferUtil
{
    public static int skipHeaderMark(ByteBuffer buffer)
    {
        int pos = buffer.position();
        buffer.getInt();
        buffer.getInt();
        return pos;
    }
}
