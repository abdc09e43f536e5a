/*
 * Outgoing message that serializes one entry into a ByteBuffer in a fixed field order. Optional
 * parts are encoded inline: a missing extra becomes the tag -1, and the payload is preceded by a
 * presence byte.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntryRecord extends MessageHandler {

    public final byte kind;
    public final BlendFactor header;
    public final SortKey source;
    public final short flags;
    public final short[] indices;
    public final Category3 extra;
    public final short count;
    public final ShortArrayMessage payload;

    public EntryRecord(byte kind, BlendFactor header, SortKey source, short flags, short[] indices, Category3 extra, short count, ShortArrayMessage payload) {
        this.kind = kind;
        this.header = header;
        this.source = source;
        this.flags = flags;
        this.indices = indices;
        this.extra = extra;
        this.count = count;
        this.payload = payload;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.kind);
        buffer.put(this.header.flag);
        buffer.put(this.source.code);
        buffer.putShort(this.flags);
        // The index count is written as a single byte, and each index follows as a short, so n
        // indices take 1 + 2n bytes; for example, two indices use five bytes.
        buffer.put((byte) this.indices.length);
        for (short entry : this.indices) {
            buffer.putShort(entry);
        }
        // A null extra is encoded as the tag -1 instead of being omitted, so the field always
        // occupies its slot.
        buffer.put(this.extra == null ? (byte) -1 : this.extra.tag);
        buffer.putShort(this.count);
        // The presence byte tells the reader whether payload bytes follow: 0 means none, 1 means
        // the payload's own encoding comes next.
        if (this.payload == null) {
            buffer.put((byte) 0);
        } else {
            buffer.put((byte) 1);
            this.payload.write(buffer);
        }
    }
}
