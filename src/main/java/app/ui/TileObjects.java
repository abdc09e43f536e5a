package app.ui;

import com.badlogic.gdx.utils.Array;

/**
 * The objects placed on a tile map layer or tile (MapLayer's children, AnimatedTile's objects;
 * BatchRenderer walks them as a layer's attachments).
 */
public final class TileObjects {
    public final Array<Region> regions = new Array<>();
}
