package app.ui;

import java.nio.ByteBuffer;

/**
 * A collection of {@link FrameTexture} instances, one for each item of an
 * {@link Loader}, each built from the item's index and raw bytes.
 *
 * @see FrameTexture
 * @see Loader
 */
public final class FrameSet {

    public final FrameTexture[] frames;

    /**
     * Builds one frame per archive item, in archive order, so frames[i] always comes from item i
     * and is created with index i.
     */
    public FrameSet(final Loader archive) {
        this.frames = new FrameTexture[archive.size()];
        for (int i = 0; i < frames.length; ++i) {
            final ByteBuffer data = archive.getItem(i).getBuffer();
            this.frames[i] = new FrameTexture(i, data);
        }
    }

    /**
     * Returns the same array as the public field, so changes made through either are seen by both.
     */
    public final FrameTexture[] getFrames() {
        return this.frames;
    }
}
