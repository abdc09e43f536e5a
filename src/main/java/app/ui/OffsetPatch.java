package app.ui;

import java.nio.ByteBuffer;

// claimed by data
/**
 * A table whose pointer the image itself stores at a fixed place: the tagged 32-bit word at
 * pointerOffset is read and its tag removed. A word without the tag is not a pointer.
 */
public final class OffsetPatch extends Patch {
    public final int pointerOffset;

    public OffsetPatch(int pointerOffset) {
        this.pointerOffset = pointerOffset;
    }

    @Override
    public int findOffset(LookupContext rom) {
        ByteBuffer buffer = rom.newRomView();
        int word = buffer.getInt(this.pointerOffset);
        if (!TagUtil.hasTag(word)) {
            throw new RuntimeException("Invalid Offset");
        }
        return TagUtil.stripTag(word);
    }
}
