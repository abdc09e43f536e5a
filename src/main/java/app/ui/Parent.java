package app.ui;

/** Source of tiles, grid dimensions and palette. */
public interface Parent {

    TimedEntity getTile(byte layer, short x, short y);

    short getWidth();

    short getHeight();

    /**
     * Four nested levels; the meaning of each index is set by the implementing class.
     */
    short[][][][] getGrid();

    Packet getPalette();
}
