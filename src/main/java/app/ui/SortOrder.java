/*
 * Fixed set of four sort orders, each pairing an id with a comparator; ALL lists them by id, and
 * the expiry order is the default.
 */
package app.ui;

import java.util.Comparator;

public final class SortOrder {

	public static final SortOrder defaultOrder;

	public static final SortOrder[] ALL;

	public final Comparator comparator;
	public final int id;

	static {
		// The name collator uses the locale current when the class is first initialised.
		SortOrder byName = new SortOrder(0, Comparator.comparing(Prioritizable::getName, Collators.forLocale(LocaleHolder.getLocale())));
		SortOrder cost_asc = new SortOrder(1, CostAscending.COMPARATOR);
		SortOrder cost_desc = new SortOrder(2, CostDescending.COMPARATOR);
		defaultOrder = new SortOrder(3, ExpiryComparator.INSTANCE);
		ALL = new SortOrder[] { byName, cost_asc, cost_desc, defaultOrder }.clone();
	}

	public SortOrder(int id, Comparator comparator) {
		this.id = id;
		this.comparator = comparator;
	}

}
