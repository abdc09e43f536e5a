package app.ui;

/**
 * The second icon GbaRom makes for each item record (SpriteCache.shinySprites) from the same image and
 * palette pointers as the first. The code doesn't give this class's own behaviour (how the second icon
 * differs): it draws the record's icon as SliceRenderableFactory does.
 */
public final class LeBufferDecoder implements ByteSource {
    public final GbaRom rom;
    public final int dataOffset;
    public final int tileOffset;

    public LeBufferDecoder(GbaRom rom, int dataOffset, int tileOffset) {
        this.rom = rom;
        this.dataOffset = dataOffset;
        this.tileOffset = tileOffset;
    }

    @Override
    public final Bitmap open() {
        return new SliceRenderableFactory(this.rom, this.dataOffset, this.tileOffset).open();
    }
}
