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
        buf.putShort(header.param1);
        buf.putShort(header.param2);
        // The top two bits carry visible (0x80) and ready (0x40), ORed onto tint; tint bits set
        // there already read as set.
        byte flags = header.tint;
        if (visible) flags |= (byte) 0x80;
        if (ready)   flags |= (byte) 0x40;
        buf.put(flags);
    }
}
