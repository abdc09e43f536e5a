/*
 * Scene sprite placed at the build info's x and y on the given layer, sized to its width and
 * height, keeping grid column, row, cells and owning Bag.
 */
package app.ui;

public final class TileObject extends SceneSprite {
    public final Bag owner;
    public final short col;
    public final short row;
    public final Tile[][][] cells;
    public TileObject(final BuildInfo buildInfo, final Layer2 layer2, final short col, final short row, final Tile[][][] cells, final Bag owner) {
        super(buildInfo, buildInfo.x, buildInfo.y, layer2);
        this.col = col;
        this.row = row;
        this.cells = cells;
        this.owner = owner;
        this.setBounds(buildInfo.width, buildInfo.height);
    }
}
