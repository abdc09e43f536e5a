/*
 * Orders inventory items by the name text before the first '(', then by serial; "Bow(2)" with
 * serial 7 sorts after "Bow(1)" with serial 3.
 */
package app.ui;

import java.util.Comparator;

public final class MethodNameComparator implements Comparator {
    @Override
    public final int compare(final Object o, final Object o2) {
        final InventoryItem firstItem = (InventoryItem) o;
        final InventoryItem secondItem = (InventoryItem) o2;
        final String s;
        final String s2;
        return ((s = firstItem.getName().split("\\(")[0]).compareTo(s2 = secondItem.getName().split("\\(")[0]) != 0) ? s.compareTo(s2) : (firstItem.serial - secondItem.serial);
    }
}
