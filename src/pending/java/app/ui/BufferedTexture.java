package app.ui;

import java.nio.ByteBuffer;

/**
 * A single-channel entry whose data comes from the shared store, keyed by entryCount.
 */
public final class BufferedTexture extends ResourceEntry {
    public BufferedTexture(ResourceEntry src, String key, int entryCount) {
        super(src, key, entryCount);
    }

    @Override
    public final int getChannelCount() {
        return 1;
    }

    @Override
    public final ByteBuffer openBuffer() {
        return Kind4.store.getBuffer(this.entryCount);
    }

    @Override
    public final byte[] getBytes() {
        return Kind4.store.getBytes(this.entryCount);
    }
}
