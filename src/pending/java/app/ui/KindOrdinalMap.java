package app.ui;

public abstract class KindOrdinalMap {

   public static final int[] map;

   static {
      // One slot is created for each ElementKind constant. Slots that are not written stay 0.
      int[] table = map = new int[ElementKind.values.clone().length];

      // Referencing the constant fails with NoSuchFieldError if it is missing.
      try {
         // If the constant is missing, only this write is skipped and initialisation goes on.
         ElementKind kind = ElementKind.PRIMARY;
         table[2] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ElementKind kind = ElementKind.SECONDARY;
         map[3] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
