/*
 * Supplies a tile bitmap from ROM data: open wraps a little-endian slice of the ROM buffer in a
 * reader sized by capacity, then decodes at the stored offsets over a fixed 256 by 256 page.
 */
package app.ui;

import java.nio.ByteOrder;

public final class BufferSource2 implements ByteSource {

    // ROM source buffer
    public final GbaRom source;

    public final int offsetX;

    public final int offsetY;

    // page dimensions
    public final int pageWidth;
    public final int pageHeight;

    public final int capacity;

    // constructor
    public BufferSource2(int capacity, int offsetX, int offsetY, GbaRom source) {
        super();
        this.capacity = capacity;
        this.source = source;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.pageWidth = 256;
        this.pageHeight = 256;
    }

    @Override
    public final Bitmap open() {
        // Each open takes a fresh slice with its own position, so decoding does not move the ROM
        // buffer's position.
        TensorReader js = new TensorReader(this.capacity, 1, 1, Layout2.DEFAULT,
            this.source.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN));
        return TileImageTools.decodeTile(this.source, js, this.offsetX, this.offsetY, this.pageWidth, this.pageHeight);
    }

}
