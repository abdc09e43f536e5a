/*
 * Writes two bytes to the buffer, first then second, without using the connection argument.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BytePairPacket extends MessageHandler {
    public final byte second;
    public final byte first;

    public BytePairPacket(byte first, byte second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void write(ClientConnection2 con, ByteBuffer b) {
        b.put(first);
        b.put(second);
    }
}
