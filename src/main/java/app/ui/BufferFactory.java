/*
 * Decodes a tile bitmap from a ROM image on demand: open reads the ROM bytes as little-endian
 * through a TensorReader that starts at the stored offset, and hands that reader to
 * TileImageTools.decodeTile.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferFactory implements ByteSource {
    public final GbaRom source;
    public final int offset;
    public final int[] dims;
    public final int rowCount;

    public BufferFactory(GbaRom source, int offset, int[] dims, int rowCount) {
        this.source = source;
        this.offset = offset;
        this.dims = dims;
        this.rowCount = rowCount;
    }

    @Override
    public final Bitmap open() {
        // slice shares the ROM bytes but has its own position and byte order, so setting
        // little-endian below leaves romBuffer's order unchanged.
        ByteBuffer slice = this.source.romBuffer.slice();

        ByteBuffer buf = slice.order(ByteOrder.LITTLE_ENDIAN);
        TensorReader reader = new TensorReader(this.offset, 1, 1, Layout2.SMALL, buf);
        // Only dims[3] is read, so dims needs at least four entries.
        return TileImageTools.decodeTile(this.source, reader, dims[3], this.rowCount, 16, 256);
    }
}
