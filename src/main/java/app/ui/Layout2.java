package app.ui;

public final class Layout2 {

   /**
    * Two shared presets, sized 16 and 256.
    */
   public static final Layout2 SMALL = new Layout2(16);
   public static final Layout2 LARGE = new Layout2(256);
   /** The names other files give the two presets: 4-bit tiles with 16 colours, 8-bit with 256. */
   public static final Layout2 DEFAULT = SMALL, STANDARD = SMALL, LITTLE = SMALL, NORMAL = SMALL, PACKED = SMALL,
         DEFAULT_LAYOUT = SMALL, COMPACT = LARGE;
   public final int size;

   public Layout2(int size) {
      this.size = size;
   }

   public static int sizeOf(Layout2 layout) {
      return layout.size;
   }
}
