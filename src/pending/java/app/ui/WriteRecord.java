package app.ui;

import java.nio.ByteBuffer;

public final class WriteRecord extends MessageHandler {
    public final String name;
    public final byte kind;
    public final RecordData data;

    public WriteRecord(String name, byte kind, RecordData data) {
        this.name = name;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        ByteUtil.writeString(this.name, buffer);
        buffer.put(this.kind);
        RecordData entry = this.data;
        // Flag bits: 1 flagged, 8 rank, 16 extra, 32 entries, 64 level. Optional fields follow the
        // four fixed bytes in that same bit order, and readers depend on this order.
        byte flags = (byte) (entry.flagged ? 1 : 0);
        if (entry.rank > 0) {
            flags = (byte) (flags | 8);
        }
        if (entry.extra != null) {
            flags = (byte) (flags | 16);
        }
        if (entry.entries.length > 0) {
            flags = (byte) (flags | 32);
        }
        if (entry.level > 0) {
            flags = (byte) (flags | 64);
        }
        buffer.put(flags);
        buffer.put(entry.header.id);
        buffer.put(entry.typeInfo.code);
        buffer.put(entry.stats.value);
        buffer.put(entry.meta.tag);
        if ((flags & 8) != 0) {
            buffer.put(entry.rank);
        }
        if ((flags & 16) != 0) {
            buffer.put(entry.extra.code);
        }
        if ((flags & 32) != 0) {
            ClauseKey[] list = entry.entries;
            // Entry count is written as one byte, so over 127 entries wraps; special kinds add a
            // value byte.
            buffer.put((byte) list.length);
            for (ClauseKey t : list) {
                buffer.put(t.kind.code);
                if (t.kind.special) {
                    buffer.put(t.value);
                }
            }
        }
        if ((flags & 64) != 0) {
            buffer.put(entry.level);
        }
    }
}
