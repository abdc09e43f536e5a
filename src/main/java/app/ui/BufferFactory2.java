/*
 * Supplies a bitmap on demand: open decodes the animation set's ROM buffer as little-endian
 * through a TensorReader sized in 8-pixel tiles, using half the height, so a 64x32 set gives 8x2
 * tiles.
 */
package app.ui;

import java.nio.ByteOrder;

public final class BufferFactory2 implements ByteSource {
    public final TileFrame layout;
    public final int vertexSize;
    public final AnimationSet source;

    public BufferFactory2(AnimationSet source, int spriteID, TileFrame tid) {
        this.source = source;
        this.vertexSize = spriteID;
        this.layout = tid;
    }

    @Override
    public final Bitmap open() {
        return new TensorReader(this.vertexSize,
                this.source.width / 8, this.source.height / 2 / 8,
                Layout2.SMALL,
                this.source.reader.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN)).toPixmap(this.layout);
    }
}
