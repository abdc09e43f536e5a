package app.ui;

/**
 * A shelf of a RectPacker page: its top, its height, and x where the next rectangle goes.
 */
public final class Shelf {
   public int x;
   public int y;
   public int height;
}
