package app.ui;

/**
 * A rectangle to pack: its size, and the place on its page that the strategy gives it.
 */
public final class PackRect {
   public int x;
   public int y;
   public int width;
   public int height;

   public PackRect(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }
}
