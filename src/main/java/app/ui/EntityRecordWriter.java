/*
 * Writes one entity record into a ByteBuffer in a fixed order: the source id as a long, the kind
 * code, the flags, the position through Handler2.write, and the checksum last.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntityRecordWriter extends MessageHandler {
    public final CacheKey2 sourceId;
    public final Tier7 kind;
    public final byte flags;
    public final BoardState position;
    public final byte checksum;

    public EntityRecordWriter(CacheKey2 sourceId, Tier7 kind, byte flags, BoardState position, byte checksum) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.flags = flags;
        this.position = position;
        this.checksum = checksum;
    }

    @Override
    public final void write(ClientConnection2 session, ByteBuffer out) {
        // Each relative put advances the buffer position; a BufferOverflowException is thrown if
        // the record does not fit.
        out.putLong(this.sourceId.value);
        out.put(this.kind.shortValue);
        out.put(this.flags);
        Handler2.write(out, this.position);
        out.put(this.checksum);
    }
}
