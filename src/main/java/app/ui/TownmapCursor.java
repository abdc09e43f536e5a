/*
 * Clickable square cursor, size×16 on each side, drawn with the alternate block tiles on layer 800
 * and offset by -3×size on both axes; a click calls handler.select(spec).
 */
package app.ui;

public final class TownmapCursor extends ButtonWidget2 {
    public TownmapCursor(TownmapHandler handler, Spec spec, int size) {
        super("", size * 16, size * 16);
        this.getLayoutCache().setFrames(TileAtlas.getInstance().getAltBlockTiles());
        this.getLayoutCache().setOffset(-3 * size, -3 * size);
        this.getLayoutCache().resetTransform();
        this.getLayoutCache().setLayer(800);
        this.getLayoutCache().setSize(size * 16, size * 16);
        this.setStyleName("townmap-cursor");
        this.setOnClick(() -> handler.select(spec));
    }
}
