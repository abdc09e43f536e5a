/*
 * Orders SortableItem objects by subtracting their order codes, so smaller codes sort first;
 * DEPTH_ORDER is one shared instance.
 */
package app.ui;

import java.util.Comparator;

/** Orders items by ascending rank. */
public final class DepthComparator2 implements Comparator {
	public static final DepthComparator2 DEPTH_ORDER = new DepthComparator2();

	@Override
	public int compare (Object a, Object b) {
		SortableItem sprite1 = (SortableItem) a;
		SortableItem sprite2 = (SortableItem) b;
		return sprite1.order.code - sprite2.order.code;
	}
}
