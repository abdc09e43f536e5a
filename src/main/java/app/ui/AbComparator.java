/*
 * Orders Sortable items by their sort key, using a collator for the locale held when the class is
 * first loaded.
 */
package app.ui;

import java.util.Comparator;

public class AbComparator<T extends Sortable> implements Comparator {
	/**
	 * Built once at class load, so a later locale change does not re-sort by the new locale.
	 */
	public static final Comparator comparator = Comparator.comparing(Sortable::sortKey, Collators.forLocale(LocaleHolder.getLocale()));
	public static final AbComparator INSTANCE = new AbComparator();

	public int compareElements(T a, T b) {
		return comparator.compare(a, b);
	}

	@Override
	public int compare(Object a, Object b) {
		return this.compareElements((T) a, (T) b);
	}
}
