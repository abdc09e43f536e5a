package app.ui;

/** Stand-in (see BlankRomSource): TileAtlas's palette texture. */
public final class PaletteSource extends BlankRomSource {
    public PaletteSource(GbaRom rom) {
        super(rom);
    }
}
