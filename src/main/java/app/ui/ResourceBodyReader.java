/*
 * Consumes a body of two 8-byte values without keeping them; applyChanges() always throws
 * UnsupportedOperationException.
 */
package app.ui;

public final class ResourceBodyReader extends InboundPacket {
    @Override
    public final void readBody() {
        // two longs are read and ignored
        this.buffer.getLong();
        this.buffer.getLong();
    }

    @Override
    public final void applyChanges() {
        throw new UnsupportedOperationException();
    }
}
