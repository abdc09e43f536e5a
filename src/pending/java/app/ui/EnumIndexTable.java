/*
 * Fills ordinalIndex, sized to ModeKind's value count, with fixed case numbers.
 */
package app.ui;

// Switch-map table for ModeKind constants.
public abstract class EnumIndexTable {
   public static final int[] ordinalIndex;

   static {
      // Slots 0 to 2 get 1 to 3 and other slots stay 0; each write has its own NoSuchFieldError
      // guard, so one failure leaves the others.
      int[] table = ordinalIndex = new int[((ModeKind[]) ModeKind.VALUES.clone()).length];
      try {
         ModeKind constant = ModeKind.DEFAULT;
         table[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         int[] indices = ordinalIndex;
         ModeKind constant = ModeKind.DEFAULT;
         indices[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         int[] indices = ordinalIndex;
         ModeKind constant = ModeKind.DEFAULT;
         indices[2] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
