/*
 * Describes a byte range inside a PackHeader's data and turns it into a little-endian ByteBuffer
 * slice on demand. Each asSlice call works on a fresh duplicate, so the source's own position and
 * limit are untouched.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferView
{
    public final PackHeader source;
    public final int offset;
    public final int length;

    public BufferView(PackHeader source, int offset, int length)
    {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    public final ByteBuffer asSlice()
    {
        ByteBuffer buffer = this.source.duplicateLittleEndian();
        buffer.position(this.offset);

        // With length zero or negative, no limit is applied and the slice runs from offset to the
        // duplicate's existing limit.
        if (this.length > 0)
        {
            int limit = buffer.limit();
            BufferSlicer.sliceLimit(this.offset, this.length, limit, buffer);
        }

        // slice() resets byte order to big-endian, so little-endian is set again here.
        return buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    public final int getLength()
    {
        return this.length;
    }
}
