/*
 * Produces a Bitmap on each open() call by reading the animation set's ROM buffer as little-endian
 * data and decoding it with the stored TileFrame.
 */
package app.ui;

import java.nio.ByteOrder;

public final class BufferSource implements ByteSource {
    public final AnimationSet source;
    public final int channelCount;
    public final TileFrame decoder;

    public BufferSource(AnimationSet animationSet, int channelCount, TileFrame frame) {
        this.source = animationSet;
        this.channelCount = channelCount;
        this.decoder = frame;
    }

    @Override
    public final Bitmap open() {
        // Integer division sets the grid size, so a 64 by 16 set gives 4 by 2. slice() gives the
        // reader its own position over the shared bytes.
        return new TensorReader(this.channelCount, this.source.width / 2 / 8, this.source.height / 8, Layout2.DEFAULT, this.source.reader.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN)).decode(this.decoder);
    }
}
