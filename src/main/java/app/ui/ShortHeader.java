package app.ui;

import java.nio.ByteBuffer;

/** Reads a 16-bit value and extracts the high nibble. */
public final class ShortHeader {
    /** The 16-bit value from the buffer. */
    public final short value;

    public ShortHeader(final ByteBuffer buf) {
        this.value = buf.getShort();
    }

    /** Extracts the high 4-bit nibble from the value.
     * Examples: 0x9068 -> 9, 0xF244 -> 15. */
    public final byte getHighNibble() {
        // The mask removes sign bits copied in by the arithmetic shift, so negative shorts give 8
        // to 15.
        return (byte) (this.value >> 12 & 0x0F);
    }
}
