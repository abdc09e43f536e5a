/*
 * Comparator for InventoryItem that puts items with an expiry first, then higher rarity, then
 * higher serial.
 */
package app.ui;

import java.util.Comparator;

public final class EntryComparator3 implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    InventoryItem first = (InventoryItem) a;
    InventoryItem second = (InventoryItem) b;
    if (first.hasExpiry() != second.hasExpiry()) {
      return second.hasExpiry() ? 1 : -1;
    }
    int rankA;
    int rankB;
    // Both tie-breaks sort in descending order; for example, rarity 5 against 2 gives 2 - 5 = -3,
    // so the rarer item sorts first.
    return (rankA = first.rarity) != (rankB = second.rarity)
            ? rankB - rankA
            : second.serial - first.serial;
  }
}
