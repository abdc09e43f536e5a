/*
 * List model backed by an ArrayList that reports additions to its views through fireUpdate with an
 * inclusive index range, and removals through each listener's setSize.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class RowList extends ViewBase {
	public final ArrayList items;

	public RowList() {
		this.items = new ArrayList();
	}

	public RowList(Collection c) {
		// Copies c into a new list, so later changes to c don't show here.
		this.items = new ArrayList(c);
	}

	public RowList(Object... objs) {
		// The asList view is wrapped in a new ArrayList, so the list can grow and doesn't write
		// through to objs.
		this.items = new ArrayList(Arrays.asList(objs));
	}

	@Override
	public final Object elementAt(int index) {
		return this.items.get(index);
	}

	@Override
	public final int size() {
		return this.items.size();
	}

	public final void append(Object o) {
		int i = this.items.size();
		this.items.add(i, o);
		// Reports the single new index, e.g. 3 for a list that held 3 items.
		fireUpdate(i, i);
	}

	/** ChoiceField's name for append. */
	public final void add(Object o) {
		append(o);
	}

	public final void appendAll(Object... o) {
		int i = this.items.size();
		var alo = Arrays.asList(o);
		this.items.addAll(i, alo);
		// The range is inclusive: adding 2 items to a 5-item list reports 5 to 6.
		fireUpdate(i, i + alo.size() - 1);
	}

	/** AdvancedSearchDialog tells the list's views so after it put a row in place itself (as prepend does). */
	public final void setSelection(int from, int to) {
		fireUpdate(from, to);
	}

	public final void prepend(Object o) {
		this.items.add(0, o);
		fireUpdate(0, 0);
	}

	public final void removeAt(int index) {
		this.items.remove(index);
		var l = this.listeners;
		// Removal skips fireUpdate and gives the removed index to setSize on each listener, if
		// there is a listener list.
		if (l != null) for (var listener : l) listener.setSize(index, index);
	}
}
