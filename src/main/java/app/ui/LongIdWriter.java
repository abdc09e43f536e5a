/*
 * Message handler that puts the source's long value into the outgoing buffer at its current
 * position, in the buffer's byte order; the connection argument is unused.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class LongIdWriter extends MessageHandler {
    public final CacheKey2 source;

    public LongIdWriter(CacheKey2 battleSummaryInfo) {
        this.source = battleSummaryInfo;
    }

    @Override
    public final void write(ClientConnection2 clientConnection, ByteBuffer byteBuffer) {
        byteBuffer.putLong(this.source.value);
    }
}
