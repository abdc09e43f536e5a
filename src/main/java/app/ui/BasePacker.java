package app.ui;

/**
 * Packs bitmaps onto pages of a fixed size, a padding apart; the strategy places each one
 * (PixmapPacker). packToTexture uploads into a page's texture right away where it can.
 */
public abstract class BasePacker {
   public final int pageWidth;
   public final int pageHeight;
   public final Bitmap.Format pageFormat;
   public final int padding;
   public final boolean duplicateBorder;
   public final PackStrategy packStrategy;
   public final Bag<Page> pages = new Bag<>();
   public boolean packToTexture;
   public boolean disposed;

   public BasePacker(int pageWidth, int pageHeight, Bitmap.Format pageFormat, int padding, boolean duplicateBorder, PackStrategy packStrategy) {
      this.pageWidth = pageWidth;
      this.pageHeight = pageHeight;
      this.pageFormat = pageFormat;
      this.padding = padding;
      this.duplicateBorder = duplicateBorder;
      this.packStrategy = packStrategy;
   }

   public abstract DrawBatch packPixmap(String name, Bitmap pixmap);

   /** Frees the page images that no texture was made from; the textures are the subclass's. */
   public synchronized void dispose() {
      for (Page page : this.pages) {
         if (page.texture == null) {
            page.image.dispose();
         }
      }
      this.disposed = true;
   }
}
