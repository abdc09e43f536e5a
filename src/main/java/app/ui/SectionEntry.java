/*
 * Parses one section record from a ByteBuffer, advancing its position: an unsigned 16-bit flag
 * word, two skipped bytes, then up to three groups of sub-records chosen by flag bits. With bit 1
 * set no group is read, so how far the buffer moves depends on the flags. isSimple, hasBitmap and
 * hasSpacing each test that a pair of bits is clear.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SectionEntry {
    public final int tableIndex;
    public final int flags;
    public PackedFloatTrack primaryCurve;
    public PackedFloatTrack secondaryCurve;
    public PackedFloatTrack tertiaryCurve;
    public BoneMatrixTable bitmapData;
    public KeyframeTrack leftBounds;
    public KeyframeTrack topBounds;
    public KeyframeTrack rightBounds;

    public SectionEntry(int tableIndex, int sampleCount, int width, int height, ByteBuffer buffer) {
        this.tableIndex = tableIndex;
        // The 0xFFFF mask keeps flags non-negative, so a stored 0x8001 becomes 32769 instead of a
        // negative int.
        this.flags = buffer.getShort() & 0xFFFF;
        // two bytes that are read and not used
        buffer.get();
        buffer.get();

        // All three groups are read back to back from one buffer, so their order (curves, bitmap,
        // bounds) must match the data.
        if ((flags & 1) == 0) {
            if (isSimple()) {
                boolean hasPosX = (flags & 8) != 0;
                // Bits 8, 16 and 32 each set the boolean passed to one track; for example flags
                // 0x0048 give hasPosX true and, with bit 64 set, no bitmap.
                primaryCurve = new PackedFloatTrack(buffer, sampleCount, hasPosX, tableIndex);

                boolean hasPosY = (flags & 16) != 0;
                secondaryCurve = new PackedFloatTrack(buffer, sampleCount, hasPosY, tableIndex);

                boolean hasPosZ = (flags & 32) != 0;
                tertiaryCurve = new PackedFloatTrack(buffer, sampleCount, hasPosZ, tableIndex);
            }

            if (hasBitmap()) {
                bitmapData = new BoneMatrixTable(sampleCount, width, height, isScaled(), tableIndex, buffer);
            }

            if (hasSpacing()) {
                boolean hasPosX = (flags & 2048) != 0;
                leftBounds = new KeyframeTrack(buffer, sampleCount, hasPosX, tableIndex);

                boolean hasPosY = (flags & 4096) != 0;
                topBounds = new KeyframeTrack(buffer, sampleCount, hasPosY, tableIndex);

                boolean hasPosZ = (flags & 8192) != 0;
                rightBounds = new KeyframeTrack(buffer, sampleCount, hasPosZ, tableIndex);
            }
        }
    }

    public final boolean isSimple() {
        return (flags & 2) == 0 && (flags & 4) == 0;
    }

    public final boolean isScaled() {
        return (flags & 256) != 0;
    }

    public final boolean hasBitmap() {
        return (flags & 64) == 0 && (flags & 128) == 0;
    }

    public final boolean hasSpacing() {
        return (flags & 512) == 0 && (flags & 1024) == 0;
    }
}
