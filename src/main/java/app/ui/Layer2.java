package app.ui;

/**
 * The map layer a TileObject stands on, which it hands to SceneSprite as its data. The code doesn't
 * give the class and calls none of its members, so it has none.
 */
public class Layer2 {
}
