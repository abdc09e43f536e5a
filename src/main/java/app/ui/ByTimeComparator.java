/*
 * Sorts SortableItem objects by their record's timestamp, oldest first, except that a highlighted
 * item is ranked as if stamped at the current second.
 */
package app.ui;

import java.util.Comparator;

public final class ByTimeComparator implements Comparator
{
	public static final ByTimeComparator INSTANCE = new ByTimeComparator();

	@Override
	public final int compare(Object first, Object second) {
		SortableItem left = (SortableItem) first;
		SortableItem right = (SortableItem) second;
		int leftTime = left.getRecord().timestamp;
		int rightTime = right.getRecord().timestamp;
		// Active sources are ordered as if stamped with the current time in seconds.
		if (left.highlighted) {
			leftTime = (int) (System.currentTimeMillis() / 1000.0);
		}

		if (right.highlighted) {
			rightTime = (int) (System.currentTimeMillis() / 1000.0);
		}

		// A negative result puts left first; for example, 100 - 250 = -150, so the older item
		// comes before the newer one.
		return leftTime - rightTime;
	}
}
