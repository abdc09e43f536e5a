package app.ui;

/**
 * The model of a map's ground (TileObject's build info): a Scene with the name of the model, its
 * scale, and the map's width and height in tiles. Stand-in: the DS data this reads isn't in the
 * program, so it is an empty model; the code doesn't give the class.
 */
public class BuildInfo extends Scene {
    /** The model's name and scale, as SceneSprite takes them. */
    public final String x;
    public final float y;
    public final int width;
    public final int height;

    public BuildInfo(String x, float y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
