package app.ui;

/**
 * A map layer of tiles on a grid (BatchRenderer hands it to its subclass's renderSprite):
 * cells[column][row], null where no tile is placed.
 */
public class CustomDrawable extends MapLayer {
    public final int width;
    public final int height;
    public final int tileWidth;
    public final int tileHeight;
    public final ToggleState2[][] cells;

    public CustomDrawable(int width, int height, int tileWidth, int tileHeight) {
        this.width = width;
        this.height = height;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.cells = new ToggleState2[width][height];
    }
}
