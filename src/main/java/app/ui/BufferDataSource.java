/*
 * Decodes a bitmap from a slice of a GbaRom's buffer: open reads little-endian from offset, strips
 * the tag from a leading int, and feeds that value plus the buffer positioned after it to a
 * TensorReader whose pixmap uses a cached reader built for length bytes.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferDataSource implements ByteSource {
    public final GbaRom source;

    public final int offset;

    public final int length;

    public BufferDataSource(GbaRom origin, int offset, int length) {
        this.source = origin;
        this.offset = offset;
        this.length = length;
    }
    @Override
    public final Bitmap open() {
        ByteBuffer b = source.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        b.position(offset);
        int nextBlock = TagUtil.stripTag(b.getInt());
        Layout2 layout2 = Layout2.SMALL;
        return new TensorReader(nextBlock, 2, 24, layout2, b).toPixmap(ReaderFactory.INSTANCE.getOrCreateCached(layout2, length, b, (byte) 0));
    }
}
