package app.ui;

/** Stand-in (see BlankRomSource): TileAtlas's two other 16 by 16 block tiles. */
public final class AltBlockSource extends BlankRomSource {
    public AltBlockSource(GbaRom rom) {
        super(rom);
    }
}
