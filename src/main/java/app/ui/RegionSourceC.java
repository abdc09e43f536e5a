package app.ui;

/** Stand-in (see BlankRomSource): one of TileAtlas's three region textures. */
public final class RegionSourceC extends BlankRomSource {
    public RegionSourceC(GbaRom rom, int dataOffset, int paletteOffset) {
        super(rom);
    }
}
