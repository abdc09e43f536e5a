/*
 * A one-channel ResourceEntry that holds no data itself: its buffer and its bytes are both fetched
 * from the source entry's owner, keyed by this entry's entryCount.
 */
package app.ui;

import java.nio.ByteBuffer;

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
        return this.source.owner.getBuffer(this.entryCount);
    }

    @Override
    public final byte[] getBytes() {
        return this.source.owner.getBytes(this.entryCount);
    }
}
