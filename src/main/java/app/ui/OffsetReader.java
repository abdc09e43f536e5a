/*
 * Reads a tagged little-endian 32-bit pointer at a fixed offset in a ROM buffer, strips the tag
 * and caches the result for later calls.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class OffsetReader extends PrototypeBase {
    public final int offset;
    public int cachedOffset = -1;

    public OffsetReader(int offset) {
        this.offset = offset;
    }

    @Override
    public final int computeIndex(GbaRom rom) {
        int value;
        // -1 means not read yet; a failed read caches nothing, so each later call reads again and
        // throws again.
        if ((value = this.cachedOffset) != -1) {
            return value;
        } else {
            ByteBuffer buffer;
            (buffer = rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN)).position(this.offset);
            if (TagUtil.hasTag(value = buffer.getInt())) {
                return this.cachedOffset = TagUtil.stripTag(value);
            } else {
                throw new RuntimeException("Invalid Offset");
            }
        }
    }
}
