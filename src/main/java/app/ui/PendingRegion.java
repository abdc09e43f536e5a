package app.ui;

/**
 * A packed bitmap's place, queued until PixmapPacker.pollRegion hands it out as a region of its
 * page's texture; an empty one stands for a null bitmap.
 */
public final class PendingRegion {
   public final boolean empty;
   public final Page page;
   public final int x;
   public final int y;
   public final int width;
   public final int height;

   public PendingRegion() {
      this.empty = true;
      this.page = null;
      this.x = this.y = this.width = this.height = 0;
   }

   public PendingRegion(Page page, int x, int y, int width, int height) {
      this.empty = false;
      this.page = page;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }
}
