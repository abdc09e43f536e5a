/*
 * Serializes a Payload3 in one of two layouts, chosen by whether it has a target.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class DataSourceSerializer extends MessageHandler {
    public final Payload3 source;

    public DataSourceSerializer(Payload3 payload) {
        super();
        this.source = payload;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        // The target layout is byte 0, then the owner's value as a long, then the mode byte: ten
        // bytes in all. Otherwise a count byte comes before code/value pairs, so two slots take 5
        // bytes. data must be at least as long as slots.
        if (source.target != null) {
            buffer.put((byte) 0);
            buffer.putLong(source.target.owner.value);
            buffer.put(source.mode);
        } else {
            StatKind[] keys = source.slots;
            byte[] valA = source.data;
            buffer.put((byte) keys.length);
            for (int index = 0; index < keys.length; index++) {
                buffer.put(keys[index].code);
                buffer.put(valA[index]);
            }
        }
    }
}
