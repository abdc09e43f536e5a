package app.ui;

/** Stand-in (see BlankRomSource): TileAtlas's third tile layer. */
public final class LayerSource2 extends BlankRomSource {
    public LayerSource2(GbaRom rom, int dataOffset, int[] offsets, int paletteOffset) {
        super(rom);
    }
}
