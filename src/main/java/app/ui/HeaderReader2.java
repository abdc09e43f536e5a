package app.ui;

import java.nio.ByteBuffer;

public final class HeaderReader2 {

    /**
     * Consumes two bytes, advancing the buffer position past the field.
     */
    public HeaderReader2(ByteBuffer buffer) {
        // Skips a two-byte field.
        buffer.getShort();
    }
}
