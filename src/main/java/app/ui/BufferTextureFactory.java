/*
 * Decodes a 512x160 tile image from the ROM buffer through TileImageTools, taking the tile, data
 * and palette locations from the ROM type's offset table.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferTextureFactory implements ByteSource {
    public final GbaRom source;

    public BufferTextureFactory(GbaRom source) {
        this.source = source;
    }

    @Override
    public final Bitmap open() {
        // slice() gives a view with its own position and little-endian order, so reads here leave
        // the ROM buffer's position and order as they were.
        ByteBuffer view = source.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        final int width = 512;
        final int height = 160;
        final int spacing = 12;
        TensorReader atlas = new TensorReader(
                source.romType.getOffset(RomInfo.TILE_WIDTH),
                233, 1, Layout2.LARGE, view);
        return TileImageTools.decodeTileWithPalette(
                source,
                atlas,
                source.romType.getOffset(RomInfo.DATA_OFFSET),
                source.romType.getOffset(RomInfo.PALETTE_OFFSET) + spacing,
                width,
                height,
                Layout2.LARGE,
                null);
    }
}
