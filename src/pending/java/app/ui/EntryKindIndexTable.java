/*
 * At class load, fills TABLE so that each of nine named EntryKind constants gets a case number
 * from 1 to 9 at its index; any other index stays 0.
 */
package app.ui;

// Maps the index of each EntryKind to its case number in switches over EntryKind.
public abstract class EntryKindIndexTable {
   public static final int[] TABLE;

   public EntryKindIndexTable() {
   }

   static {
      // The length is that of a clone of EntryKind.VALUES, one slot per constant.
      int[] table = TABLE = new int[((EntryKind[])EntryKind.VALUES.clone()).length];
      // Each store is guarded on its own, so a constant missing at run time throws a
      // NoSuchFieldError that is swallowed, leaving its slot 0 while the others are still filled.
      try {
         table[EntryKind.FIRST.index] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         TABLE[EntryKind.SECOND.index] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         TABLE[EntryKind.THIRD.index] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         TABLE[EntryKind.FOURTH.index] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         TABLE[EntryKind.FIFTH.index] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         TABLE[EntryKind.SIXTH.index] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         TABLE[EntryKind.SEVENTH.index] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         TABLE[EntryKind.EIGHTH.index] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         TABLE[EntryKind.NINTH.index] = 9;
      } catch (NoSuchFieldError e) {}
   }
}
