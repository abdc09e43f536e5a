package app.ui;

/** Stand-in (see BlankRomSource): TileAtlas's lookup texture. */
public final class GlyphTextureFactory extends BlankRomSource {
    public GlyphTextureFactory(GbaRom rom) {
        super(rom);
    }
}
