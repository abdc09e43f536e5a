/*
 * Shows BadgeState rows from EntityQuery in a table, sorted by a SortOrder3 and a direction in
 * which 2 means reversed. Clicking the current sort column toggles the direction; clicking another
 * column switches the sort. Each change updates the header label and rebuilds every row.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class SortedListView extends TableAdapter
{

	@Override
	public final void sortByColumn(int column) {

		super.sortByColumn(column);

		SortOrder3[] items = SortOrder3.VALUES;

		// Columns beyond the SortOrder3 values are handled by the base class alone.
		if (items.length <= column)
			return;

		SortOrder3 newType = items[column];

		if (sortOrder == newType) {

			int newOrder = ToggleUtil.toggleSide(sortDirection);
			// It acts only when toggling gives a different direction, which avoids a needless
			// resort.
			if (sortDirection != newOrder) {
				sortDirection = newOrder;
				updateSortLabel();
				resortEntries();
			}

		} else if (sortOrder != newType) {
			sortOrder = newType;
			updateSortLabel();
			resortEntries();
		}

	}

	public final void resortEntries() {

		// The query runs fresh each time, and the whole list is replaced rather than patched.
		ArrayList<BadgeState> list = new ArrayList<BadgeState>(EntityQuery.INSTANCE.findTargets());

		Collections.sort(list, sortOrder.comparator);

		if (sortDirection == 2) {
			Collections.reverse(list);
		}

		PlayerTableModel2 listView = this.listView;
		BadgeState[] entries = (BadgeState[]) list.toArray(new BadgeState[0]);
		BadgeState[] items = listView.items;

		if (items.length > 0) {
			// The old rows are removed while items still holds the old array, so the removal
			// covers the old row count.
			listView.removeRows(0, items.length);
		}

		listView.items = entries;
		listView.updateRows(0, entries.length);
	}

	@Override
	public final void dispose() {
		// The model is detached before the base class disposes.
		setModel(null);
		super.dispose();
	}

	public final void updateSortLabel() {
		setSortState(sortOrder.code, sortDirection);
	}

	public SortedListView() {
		listView = new PlayerTableModel2();
		setModel(listView);
		RowButtonRenderer bRenderer = new RowButtonRenderer();
		registerRenderer(Button.class, bRenderer);
		BoxLayoutRowStrategy bLayout = new BoxLayoutRowStrategy();
		registerRenderer(BoxLayout.class, bLayout);
		setStyleName("instance-table");
		setSortingEnabled(true);
		setupColumns();
		setSelectedIndex(0);
		updateSortLabel();
	}

	public final PlayerTableModel2 listView;

	public SortOrder3 sortOrder = SortOrder3.DEFAULT;

	/**
	 * Starts at 1; resortEntries reverses the sorted list only when this is 2.
	 */
	public int sortDirection = 1;
}
