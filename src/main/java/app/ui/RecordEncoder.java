/*
 * Message that writes its keys and code as one 26-byte record: first's value, the 2-byte code,
 * then second's and last's values, each key as an 8-byte long. The buffer needs 26 bytes left, and
 * its byte order applies.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordEncoder extends MessageHandler {
    public final CacheKey2 first;
    public final short code;
    public final CacheKey2 second;
    public final CacheKey2 last;

    public RecordEncoder(CacheKey2 first, short code, CacheKey2 second, CacheKey2 last) {
        this.first = first;
        this.code = code;
        this.second = second;
        this.last = last;
    }

    @Override
    public void write(ClientConnection2 der, ByteBuffer buffer) {
        buffer.putLong(this.first.value);
        buffer.putShort(this.code);
        buffer.putLong(this.second.value);
        buffer.putLong(this.last.value);
    }
}
