/*
 * Outgoing record that writes a header code, an int array and a short footer into a byte buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntArrayRecord extends MessageHandler {
    public final int[] ints;
    public final short footer;
    public final Config header;

    public IntArrayRecord(Config header, int[] ints, short footer) {
        this.header = header;
        this.ints = ints;
        this.footer = footer;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer out) {
        out.put(header.code);
        // The count is written as a single byte, which holds the length exactly only up to 255.
        // Each int then takes four bytes in the buffer's byte order.
        out.put((byte) ints.length);
        for (int i : ints) {
            out.putInt(i);
        }
        out.putShort(footer);
    }
}
