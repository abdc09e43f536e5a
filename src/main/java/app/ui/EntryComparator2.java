/*
 * Orders Item2 entries by sort order, then by kind, and falls back to AbComparator's shared
 * comparator only when both are equal; INSTANCE5 is one shared instance for callers to reuse.
 */
package app.ui;

public final class EntryComparator2 extends AbComparator<Item2> {
   public static final EntryComparator2 INSTANCE5 = new EntryComparator2();

   @Override
   public final int compareElements(final Item2 first, final Item2 second) {
      if (first.getSortOrder() != second.getSortOrder()) {
         return first.getSortOrder() - second.getSortOrder();
      } else {
         // Example: with equal sort orders and kinds 3 and 1, this returns 2, so the kind-1 entry
         // sorts first.
         return first.kind != second.kind ? first.kind - second.kind : AbComparator.comparator.compare(first, second);
      }
   }

   @Override
   public final int compare(final Object first, final Object second) {
      // Both arguments must be Item2, or the cast throws ClassCastException.
      return compareElements((Item2)first, (Item2)second);
   }
}
