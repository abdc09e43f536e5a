package app.ui;

import java.nio.ByteOrder;

/**
 * One 8x8 tile of a frame slot (FrameLoader): tile offsetIndex of the 4-bit graphic at pattern in
 * the ROM, coloured by the slot's palette. The code doesn't give this class; it is written from
 * FrameLoader's call and the tile readers beside it. A tile with no pixel set opens blank.
 */
public final class SlotTile implements ByteSource {
    public final int pattern;
    public final int offsetIndex;
    public final GbaRom rom;
    public final TileFrame palette;

    public SlotTile(int pattern, int offsetIndex, GbaRom rom, TileFrame palette) {
        this.pattern = pattern;
        this.offsetIndex = offsetIndex;
        this.rom = rom;
        this.palette = palette;
    }

    @Override
    public Bitmap open() {
        TensorReader reader = new TensorReader(this.pattern, this.offsetIndex + 1, 1, Layout2.SMALL,
                this.rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN));
        Bitmap tile = reader.decodeSprite(this.offsetIndex, this.palette);
        return tile != null ? tile : new Bitmap(8, 8, Bitmap.Format.RGBA8888);
    }
}
