/*
 * Orders ItemStats by slotB, and by slotA when slotB is equal.
 */
package app.ui;

import java.util.Comparator;

public final class ItemStatsComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      ItemStats left = (ItemStats)first;
      ItemStats right = (ItemStats)second;
      byte slot;
      // Both values are bytes, so their difference always fits in an int and cannot overflow.
      return (slot = left.slotB) != right.slotB ? slot - right.slotB : left.slotA - right.slotA;
   }
}
