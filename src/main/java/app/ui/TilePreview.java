package app.ui;

/**
 * What TileSelector hands a picked texel to: the texture viewer's preview of it, that keeps the
 * texture, its palette, the picked palette entry and that entry's colour (ARGB), read through
 * the palette for the texture's colour format. The code doesn't give this class (its caller names
 * it TileRenderer, which is a byte source elsewhere); its plainest form from that caller.
 */
public final class TilePreview {
    public Sprite tileset;
    public TileBlockDecoder layout;
    public int tile = -1;
    public int color;

    public void renderTile(Sprite tileset, TileBlockDecoder layout, ColorReader colors, int tile) {
        this.tileset = tileset;
        this.layout = layout;
        this.tile = tile;
        // TextureFormat's codes are the colour formats' codes (ColorSpec).
        int[] palette = colors.readColors(ColorSpec.values()[layout.format.code]);
        this.color = tile < palette.length ? palette[tile] : 0;
    }
}
