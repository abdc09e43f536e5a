package app.ui;

import java.util.ArrayList;

/** Builds the filter lists that the composite file filters take. */
public final class FilterLists {
	public static ArrayList asList(DualFileFilter[] filters) {
		ArrayList list = new ArrayList<DualFileFilter>(filters.length);
		for (DualFileFilter filter : filters) {
			if (filter == null) {
				throw new IllegalArgumentException("The filter list holds a null");
			}
			list.add(filter);
		}
		return list;
	}
}
