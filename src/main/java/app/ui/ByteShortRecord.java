/*
 * A message of two bytes and a short, written in field order as four bytes, with the short in the
 * packet's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteShortRecord extends MessageHandler {
    public final byte first;
    public final byte second;
    public final short val;

    public  ByteShortRecord(byte first, byte second, short type) {
        this.first = first;
        this.second = second;
        val = type;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer packet) {
        packet.put(first);
        packet.put(second);
        packet.putShort(val);
    }
}
