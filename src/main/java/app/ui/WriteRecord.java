/*
 * Message that writes a style record: the name through Codec2, a kind byte, then a flag byte, four
 * fixed bytes and the optional fields the flags announce.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class WriteRecord extends MessageHandler {
    public final String name;
    public final byte kind;
    public final StyleRequest data;

    public WriteRecord(String name, byte kind, StyleRequest data) {
        this.name = name;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        Codec2.writeString(this.name, buffer);
        buffer.put(this.kind);
        StyleRequest entry = this.data;
        // Flag bits: 1 locked, 8 value, 16 locale, 32 clauses, 64 time. Optional fields follow the
        // four fixed bytes in that same bit order, and readers depend on this order.
        byte flags = (byte) (entry.locked ? 1 : 0);
        // Only a positive value or time, or a non-empty feature list, sets its bit. Values and
        // times of zero or less are not written.
        if (entry.value > 0) {
            flags = (byte) (flags | 8);
        }
        if (entry.locale != null) {
            flags = (byte) (flags | 16);
        }
        if (entry.features.length > 0) {
            flags = (byte) (flags | 32);
        }
        if (entry.time > 0) {
            flags = (byte) (flags | 64);
        }
        // Example: a locked entry with a locale and nothing else gives flags 1 | 16 = 17, followed
        // by the four fixed bytes and the locale code.
        buffer.put(flags);
        buffer.put(entry.fontFamily.id);
        buffer.put(entry.stretch.code);
        buffer.put(entry.slant.code);
        buffer.put(entry.script.code);
        if ((flags & 8) != 0) {
            buffer.put(entry.value);
        }
        if ((flags & 16) != 0) {
            buffer.put(entry.locale.code);
        }
        if ((flags & 32) != 0) {
            ClauseKey[] list = entry.features;
            // The count is one byte. Each clause then writes its kind code, plus a value byte only
            // for special kinds.
            buffer.put((byte) list.length);
            for (ClauseKey t : list) {
                buffer.put(t.kind.code);
                if (t.kind.special) {
                    buffer.put(t.value);
                }
            }
        }
        if ((flags & 64) != 0) {
            buffer.put(entry.time);
        }
    }
}
