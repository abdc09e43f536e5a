/*
 * Writes the one code byte of its pixel format source into the buffer and ignores the connection
 * argument.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteWritingEncoder extends BufferWriter {
    public final PixelFormat2 source;

    public ByteWritingEncoder(PixelFormat2 source) {
        this.source = source;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put(this.source.code);
    }
}
