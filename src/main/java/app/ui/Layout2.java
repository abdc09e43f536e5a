package app.ui;

public final class Layout2 {

   /**
    * Two shared presets, sized 16 and 256.
    */
   public static final Layout2 SMALL = new Layout2(16);
   public static final Layout2 LARGE = new Layout2(256);
   public final int size;

   public Layout2(int size) {
      this.size = size;
   }

   public static int sizeOf(Layout2 layout) {
      return layout.size;
   }
}
