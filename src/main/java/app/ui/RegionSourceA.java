package app.ui;

/** Stand-in (see BlankRomSource): one of TileAtlas's three region textures. */
public final class RegionSourceA extends BlankRomSource {
    public RegionSourceA(GbaRom rom, int dataOffset, int paletteOffset) {
        super(rom);
    }
}
