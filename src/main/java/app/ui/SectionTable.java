/*
 * Parses a count-prefixed list of sections from a ByteBuffer, building one SectionSize per entry,
 * in order, from its index, the same buffer and the flags.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SectionTable {
    public final int count;
    public final SectionSize[] entries;

    public SectionTable(final short flags, final ByteBuffer buffer) {
        this.count = buffer.getInt();
        // Capping count at 127 lets the byte index i reach every entry; at 128, i would wrap from
        // 127 to -128 and never end the loop.
        if (this.count < 0 || this.count > Byte.MAX_VALUE) {
            throw new IllegalArgumentException("Invalid section count: " + this.count);
        }
        buffer.position();
        this.entries = new SectionSize[this.count];
        for (byte i = 0; i < this.count; i++) {
            this.entries[i] = new SectionSize(i, buffer, flags);
        }
    }
}
