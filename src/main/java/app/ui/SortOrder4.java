/*
 * Defines five sort modes for saved records and builds a Comparator for each. Name order uses a
 * collator for the default locale. Every case except case 1 puts pinned records first. The
 * useChecksum flag chooses whether the numeric key is a record's checksum or its payload size.
 */
package app.ui;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.function.Function;

public final class SortOrder4 {
   public static final SortOrder4 DEFAULT = new SortOrder4(0);
   public static final SortOrder4 BY_LEVEL = new SortOrder4(1);
   public static final SortOrder4 BY_NAME = new SortOrder4(2);
   public static final SortOrder4 BY_RANK = new SortOrder4(3);
   public static final SortOrder4 BY_SCORE = new SortOrder4(4);
   /**
    * Holds the constants in mode order, 0 to 4.
    */
   public static final SortOrder4[] VALUES;

   static {
      VALUES = new SortOrder4[]{DEFAULT, BY_LEVEL, BY_NAME, BY_RANK, BY_SCORE};
   }

   public final int mode;

   public SortOrder4(int mode) {
      this.mode = mode;
   }

   public static Integer pickCount(boolean useChecksum, SavedRecord record) {
      // Returns checksum when useChecksum is true, otherwise payloadSize, boxed as an Integer.
      return useChecksum ? record.checksum : record.payloadSize;
   }

   public static String nameOf(SavedRecord record) {
      // Looks up the display name in the registry by typeId; case 2 sorts on this with the
      // collator.
      return Registry.getInstance().getItemById(record.typeId).getName(false);
   }

   public final Comparator comparator(boolean useChecksum) {
      Collator collator = Collator.getInstance(Locale.getDefault());
      // Pinned records always come first
      Comparator pinnedFirst = Comparator.comparing(SavedRecord::isPinned).reversed();
      // The mode is mapped through SwitchMap.switchMap, so case labels are not mode values. A
      // mapped value with no case throws IllegalStateException.
      switch (SwitchMap.switchMap[this.mode]) {
         case 1:
            // Case 1 uses the records' natural order with no pinned grouping.
            return Comparator.comparing((SavedRecord record) -> {
               return record;
            });
         case 2:
            return pinnedFirst.thenComparing((Function<SavedRecord, String>)SortOrder4::nameOf, collator);
         case 3:
            // Cases 3 and 4 break ties after pinned state with the BY_LEVEL or BY_SCORE
            // comparator, reversed so it runs descending.
            return pinnedFirst.thenComparing(BY_LEVEL.comparator(useChecksum).reversed());
         case 4:
            return pinnedFirst.thenComparing(BY_SCORE.comparator(useChecksum).reversed());
         case 5:
            // Case 5 sorts ascending by pickCount, which is checksum or payload size depending on
            // useChecksum.
            return pinnedFirst.thenComparing((Function<SavedRecord, Integer>)(record) -> {
               return pickCount(useChecksum, record);
            });
         default:
            throw new IllegalStateException();
      }
   }
}
