/*
 * Writes an entity's x and y as shorts, then one byte holding its facing with bit 0x80 set when
 * visible and 0x40 when ready.
 */
package app.ui;

import java.nio.ByteBuffer;

/** MessageHandler that writes two shorts and a flag byte. */
public final class RecordWriter2 extends MessageHandler {
    public final EntityData header;
    public final boolean visible;
    public final boolean ready;

    public RecordWriter2(EntityData header, boolean visible, boolean ready) {
        this.header = header;
        this.visible = visible;
        this.ready = ready;
    }

    @Override
    public final void write(ClientConnection2 ws, ByteBuffer buf) {
        buf.putShort(header.x);
        buf.putShort(header.y);
        // A facing value already using the top two bits would merge with these flags.
        byte flags = header.facing;
        if (visible) flags |= (byte) 0x80;
        if (ready)   flags |= (byte) 0x40;
        buf.put(flags);
    }
}
