/*
 * Skips padding by reading and discarding two shorts, which advances the buffer 4 bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class HeaderSkipper extends BufferSection {
    @Override
    public final void skipPadding(ByteBuffer buffer) {
        buffer.getShort();
        buffer.getShort();
    }
}
