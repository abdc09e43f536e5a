/*
 * Writes a counter message as four bytes: the header kind's one-byte code, then the count as a
 * two-byte short, then the flag as 1 or 0.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PinCounterPacket extends MessageHandler {
    public final CounterKind header;
    public final short count;
    public final boolean flag;

    public PinCounterPacket(CounterKind header, short count, boolean flag) {
        this.header = header;
        this.count = count;
        this.flag = flag;
    }

    @Override
    public void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.header.code);
        buffer.putShort(this.count);
        buffer.put((byte) (flag ? 1 : 0));
    }
}
