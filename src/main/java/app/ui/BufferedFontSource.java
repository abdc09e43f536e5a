/*
 * Opens a bitmap by taking a small-layout tile frame from the font ROM buffer, keyed by the sixth
 * metrics entry, and converting it to a pixmap through the tensor reader.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferedFontSource implements ByteSource
{
    public final TensorReader factory;
    public final int[] metrics;
    public final GbaRom fontFile;
    
    @Override
    public Bitmap open() {
        final ByteBuffer buffer;
        final ByteBuffer rommBufferCopy;
        (rommBufferCopy = (buffer = this.fontFile.romBuffer.slice())).order(ByteOrder.LITTLE_ENDIAN);
        final TileFrame small = ReaderFactory.INSTANCE.getOrCreateCached(Layout2.SMALL, this.metrics[5], rommBufferCopy, (byte) 0);
        return this.factory.toPixmap(small);
    }
    
    public BufferedFontSource(final GbaRom fontFile, final TensorReader factory, final int[] metrics) {
        this.fontFile = fontFile;
        this.factory = factory;
        this.metrics = metrics;
    }
}
