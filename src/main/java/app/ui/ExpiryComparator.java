/*
 * Orders sortable items by their record timestamp, oldest first.
 */
package app.ui;

import java.util.Comparator;

public final class ExpiryComparator implements Comparator {
	public static final ExpiryComparator INSTANCE = new ExpiryComparator();

    @Override
    public int compare(Object a, Object b) {
        SortableItem o1 = (SortableItem)a;
        SortableItem o2 = (SortableItem)b;
        int i1 = o1.getRecord().timestamp, i2 = o2.getRecord().timestamp;
        // A highlighted item counts as stamped now, in whole seconds, so it sorts after any item
        // with an earlier timestamp; a record at 100, for example, comes before a highlighted one.
        i1 = o1.highlighted ? (int)(System.currentTimeMillis() / 1000.0) : i1;
        i2 = o2.highlighted ? (int)(System.currentTimeMillis() / 1000.0) : i2;
        return i1 - i2;
    }
	
}
