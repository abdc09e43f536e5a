package app.ui;

import java.nio.ByteBuffer;

/**
 * One frame of a {@link FrameSet}, which the code names (FrameSet, Cell3.styleRef) but doesn't
 * give: the archive item's index and its raw bytes.
 */
public final class FrameTexture {
    public final int index;
    public final ByteBuffer data;

    public FrameTexture(int index, ByteBuffer data) {
        this.index = index;
        this.data = data;
    }
}
