/*
 * Pairs a comparator with an int priority. DEFAULT has priority 2 and sorts with
 * NameComparators.BY_NAME.
 */
package app.ui;

import java.util.Comparator;

public final class SortOrder6 {
   public static final SortOrder6 DEFAULT;
   public final int priority;
   public final Comparator comparator;

   public SortOrder6(int priority, Comparator comparator) {
      this.priority = priority;
      this.comparator = comparator;
   }

   static {
      // The built comparator is not kept
      Comparator.comparing(EpisodeInfo::getCode, Collators.nullsFirst(LocaleHolder.getLocale()));
      DEFAULT = new SortOrder6(2, NameComparators.BY_NAME);
   }
}
