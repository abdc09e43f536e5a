/*
 * Serializes one entry as the blend factor's single flag byte followed by the two-byte
 * destination, in the buffer's current byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntryWriter extends MessageHandler
{
    public final BlendFactor source;
    public final short destination;
    
    public EntryWriter(final BlendFactor source, final short destination) {
        this.source = source;
        this.destination = destination;
    }
    
    @Override
    public final void write(final ClientConnection2 clientConnection2, final ByteBuffer byteBuffer) {
        byteBuffer.put(this.source.flag);
        byteBuffer.putShort(this.destination);
    }
}
