/*
 * Two sort orders, each with a rank and a comparator. Rank 0 compares display names with a
 * collator for the locale read at class initialisation, and rank 1 uses a default comparator.
 * VALUES holds a copy of both in rank order.
 */
package app.ui;

import java.util.Comparator;

public final class SortOrder2 {
   public static final SortOrder2 BY_NAME = new SortOrder2(0, Comparator.comparing(TileSlotTable::displayName, Collators.forLocale(LocaleHolder.getLocale())));
   public static final SortOrder2[] VALUES = new SortOrder2[]{BY_NAME, new SortOrder2(1, Comparators.DEFAULT)}.clone();
   public final int rank;
   public final Comparator comparator;

   public SortOrder2(int rank, Comparator comparator) {
      this.rank = rank;
      this.comparator = comparator;
   }
}
