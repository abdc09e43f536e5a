/*
 * An outgoing message that writes the header's code as one byte, then the timestamp through
 * BufferUtil.putInstant; it does not use the connection.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.time.Instant;

public final class TimestampedRecord extends MessageHandler {

    public final BlendFactor header;

    public final Instant timestamp;

    public TimestampedRecord(
        BlendFactor header,
        Instant timestamp
    ) {
        this.header = header;
        this.timestamp = timestamp;
    }

    @Override
    public final void write(
        @SuppressWarnings("unused") ClientConnection2 connection,
        ByteBuffer buffer
    ) {

        // The cast keeps only the low eight bits of the code.
        buffer.put((byte) this.header.code);

        BufferUtil.putInstant(buffer, this.timestamp);
    }
}
