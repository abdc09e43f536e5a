package app.ui;

import java.util.Comparator;

/**
 * Comparison function by {@link InventoryItem#minLevel}, {@link InventoryItem#slotLevel},
 * {@link InventoryItem#rarity}, {@link InventoryItem#serial}, each in descending order.
 */
public final class EntryOrderComparator implements Comparator {

    @Override
    public final int compare(final Object o1, final Object o2) {
        final InventoryItem
        lhs, rhs;
        lhs = (InventoryItem)o1;
        rhs = (InventoryItem)o2;
        // Plain subtraction orders descending; the fields are assumed small enough that the
        // difference cannot overflow int.
        int cmp = rhs.minLevel - lhs.minLevel;
        if (cmp == 0) {
            
            // Assignment inside the condition keeps the first nonzero difference, so rarity is
            // compared only when slot levels tie.
            if ((cmp = rhs.slotLevel - lhs.slotLevel) != 0
                    || (cmp = rhs.rarity - lhs.rarity) != 0) {
                return cmp;
            }
            return rhs.serial - lhs.serial;
        }
        return cmp;
    }
}
