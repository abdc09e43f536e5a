/*
 * Parses a section header at the buffer's current position and lets callers check its magic
 * number.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SectionHeader {
    public final int magic;
    public final short majorVersion;
    public final short minorVersion;
    public final int dataSize;

    public SectionHeader(final ByteBuffer buffer) {
        // Reads 16 bytes in the buffer's byte order: the magic int, two skipped shorts, the data
        // size int, then the major and minor version shorts; too few bytes throw
        // BufferUnderflowException.
        this.magic = buffer.getInt();
        buffer.getShort();
        buffer.getShort();
        this.dataSize = buffer.getInt();
        this.majorVersion = buffer.getShort();
        this.minorVersion = buffer.getShort();
    }

    public final void checkMagic(final int expectedMagic) {
        // On a mismatch the exception message holds both values.
        if (this.magic != expectedMagic) {
            throw new RuntimeException("Header magic mismatch = " + this.magic + " vs expected " + expectedMagic);
        }
    }
}
