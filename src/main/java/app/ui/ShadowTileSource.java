package app.ui;

/** Stand-in (see BlankRomSource): TileSheet's shadow tile. */
public final class ShadowTileSource extends BlankRomSource {
    public ShadowTileSource(GbaRom rom, int dataOffset, int paletteOffset) {
        super(rom);
    }
}
