package app.ui;

import java.nio.ByteBuffer;

/**
 * One 8x8 tile of a metatile, as TextureFrameSet reads it from the tile set's metatile data: a
 * half-word whose bits 0-9 hold the tile index, bit 10 a horizontal flip, bit 11 a vertical flip
 * and bits 12-15 the palette bank (the layout TileImageTools decodes).
 */
public final class TileEntry {
    public final int attributes;

    public TileEntry(ByteBuffer buffer) {
        this.attributes = buffer.getShort() & 0xFFFF;
    }
}
