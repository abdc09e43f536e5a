package app.ui;

/**
 * Maps Tier5 ordinals 3, 2 and 1 to switch cases 1, 2 and 3; other ordinals stay 0.
 */
public abstract class ItemTypeMap {
   // Switch lookup table indexed by Tier5 ordinal.
   public static final int[] ordinalMap;

   static {
      ordinalMap = new int[Tier5.VALUES.clone().length];

      try {
         ordinalMap[3] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[1] = 3;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
