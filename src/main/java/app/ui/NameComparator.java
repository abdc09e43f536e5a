/*
 * Orders MeasureUnitImpl objects by the display names a UnitRates source gives them. Unnamed units
 * sort before named ones, and two unnamed units are compared by the keys their lookups return.
 */
package app.ui;

import java.util.Comparator;

public final class NameComparator implements Comparator {
   public final UnitRates nameSource;

   public NameComparator(UnitRates nameSource) {
      this.nameSource = nameSource;
   }

   public final int compareNames(MeasureUnitImpl first, MeasureUnitImpl second) {
      String firstName = this.nameSource.getDisplayName(first);
      String secondName = this.nameSource.getDisplayName(second);
      if (firstName == null && secondName == null) {
         return this.nameSource.lookup(first).key().compareTo(this.nameSource.lookup(second).key());
      } else if (firstName == null) {
         return -1;
      } else {
         return secondName == null ? 1 : firstName.compareTo(secondName);
      }
   }

   @Override
   public final int compare(Object first, Object second) {
      // Raw Comparator: arguments of any other type throw ClassCastException.
      return this.compareNames((MeasureUnitImpl)first, (MeasureUnitImpl)second);
   }
}
