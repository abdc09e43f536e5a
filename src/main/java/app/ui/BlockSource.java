package app.ui;

/** Stand-in (see BlankRomSource): TileAtlas's two 16 by 16 block tiles. */
public final class BlockSource extends BlankRomSource {
    public BlockSource(GbaRom rom) {
        super(rom);
    }
}
