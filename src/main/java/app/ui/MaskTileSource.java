package app.ui;

/** Stand-in (see BlankRomSource): TileSheet's mask tile. */
public final class MaskTileSource extends BlankRomSource {
    public MaskTileSource(GbaRom rom) {
        super(rom);
    }
}
