/*
 * One movable piece in a warehouse scene, pairing a sprite with the table cell it occupies.
 * setVariant looks up the cell for the piece's current shape, releases the old cell, claims the
 * new one and computes where the sprite should sit.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class SpriteUnit
{
    public final WarehouseScene data;
    public byte variant;
    public final Vector3 offset;
    public final byte typeIndex;
    public final byte throwRange;
    public final Sprite model;
    public TimedEntity tile;
    public boolean snapped;
    /** WarehouseScene's names for data, model, offset and tile (the scene, the piece's sprite, where it moves to, its cell). */
    public final WarehouseScene scene;
    public final Sprite sprite;
    public final Vector3 target;
    public TimedEntity cell;
    
    /**
     * throwRange and the starting variant come from the scene's static tables at index b, so b
     * must be a valid index into them.
     */
    public SpriteUnit(final WarehouseScene data, final byte b, final Sprite model) {
        super();
        this.data = data;
        this.snapped = false;
        this.typeIndex = b;
        this.throwRange = WarehouseScene.throwDirs[b];
        this.model = model;
        this.offset = new Vector3();
        this.scene = data;
        this.sprite = model;
        this.target = this.offset;
        this.model.transform.translate(this.offset);
        this.setVariant(WarehouseScene.pieceModes[b], false);
    }
    
    public final void setVariant(final byte variant, final boolean snapped) {
        this.variant = variant;
        final TiledRouteBase route = this.data.context;
        final short[] array = WarehouseScene.pieceShapes[this.typeIndex][this.variant];
        final TimedEntity pointInTile = route.findEntity((byte)0, array[0], array[1]);
        // The old cell is reset to state 0 before the new one is marked -128, so only the current
        // cell carries the mark. findEntity must return a cell, because its state is written
        // without a check.
        if (this.tile != null) {
            this.tile.state = 0;
        }
        this.tile = pointInTile;
        this.cell = pointInTile;
        this.tile.state = -128;
        // Tile coordinates are converted to the centre of a quarter-unit cell.
        this.offset.x = this.tile.getX() * 0.25f + 0.125f;
        this.offset.y = 0.1f;
        this.offset.z = this.tile.getY() * 0.25f + 0.125f;
        this.snapped = snapped;
        // When snapped is false, the sprite moves straight to the shape's coordinates; when it is
        // true, only offset changes and the sprite stays where it is. Example: coordinate 3 maps
        // to 3 * 0.25 + 0.125 = 0.875.
        if (!snapped) {
            this.model.transform.setTranslation(WarehouseScene.pieceShapes[this.typeIndex][this.variant][0] * 0.25f + 0.125f, 0.1f, WarehouseScene.pieceShapes[this.typeIndex][this.variant][1] * 0.25f + 0.125f);
        }
    }
    
    public final void playAnimation(final String s) {
        this.model.play(s, true, null);
    }
}
