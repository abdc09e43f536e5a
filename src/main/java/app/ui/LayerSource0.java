package app.ui;

/** Stand-in (see BlankRomSource): TileAtlas's first tile layer. */
public final class LayerSource0 extends BlankRomSource {
    public LayerSource0(GbaRom rom, int dataOffset, int[] offsets, int paletteOffset) {
        super(rom);
    }
}
