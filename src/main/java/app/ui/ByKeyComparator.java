/*
 * Orders SortableItem objects by the natural ordering of their keys; any other argument type fails
 * with a ClassCastException.
 */
package app.ui;

import java.util.Comparator;

public final class ByKeyComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        SortableItem element0 = (SortableItem)obj1;
        SortableItem element1 = (SortableItem)obj2;
        return element0.getKey().compareTo(element1.getKey());
    }
}
