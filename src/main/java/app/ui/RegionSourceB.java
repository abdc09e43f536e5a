package app.ui;

/** Stand-in (see BlankRomSource): one of TileAtlas's three region textures. */
public final class RegionSourceB extends BlankRomSource {
    public RegionSourceB(GbaRom rom, int dataOffset, int paletteOffset) {
        super(rom);
    }
}
