/*
 * Gives each EntryKind index a case number: 1 to 4 for BASIC, ADVANCED, SPECIAL and CUSTOM, and 0
 * for any other kind.
 */
package app.ui;

public abstract class KindIndexMap2 {
   // Switch case numbers for EntryKind values, indexed by each kind's index
   public static final int[] kindCases;

   static {
      int[] cases = kindCases = new int[((EntryKind[]) EntryKind.VALUES.clone()).length];
      // A kind missing at run time leaves its slot 0 instead of stopping class initialization.
      try {
         cases[EntryKind.BASIC.index] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         kindCases[EntryKind.ADVANCED.index] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         kindCases[EntryKind.SPECIAL.index] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         kindCases[EntryKind.CUSTOM.index] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
