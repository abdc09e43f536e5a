package app.ui;

import java.nio.ByteOrder;

/**
 * An AnimationSet frame: the set's width by height pixels of 4-bit GBA tiles at the frame's ROM
 * address, coloured by the set's style. The code doesn't give it; it reads the frame as BufferSource
 * does, over the full width.
 */
public class DefaultFrameSource implements ByteSource {
    public final AnimationSet source;
    public final int address;
    public final TileFrame decoder;

    public DefaultFrameSource(AnimationSet animationSet, int address, TileFrame frame) {
        this.source = animationSet;
        this.address = address;
        this.decoder = frame;
    }

    @Override
    public Bitmap open() {
        return new TensorReader(this.address, this.source.width / 8, this.source.height / 8, Layout2.DEFAULT, this.source.reader.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN)).decode(this.decoder);
    }
}
