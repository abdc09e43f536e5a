/*
 * Shows member rows from a RowSource. Rows are kept when the PlayerFilter accepts them, sorted
 * with the current SortOrder's comparator, reversed when sortOrder is 2, and written into the
 * TableModel. A column click either flips the order or switches columns; applySort then pushes the
 * column id and order to the base table, and refreshRows rebuilds the rows. setFilter changes the
 * filter and rebuilds.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class MemberTable extends TableBase {

	public final TableModel tableModel;
	public final RowSource source;
	public SortOrder sortColumn;
	public int sortOrder;
	public final PlayerFilter filter;

	public MemberTable(RowSource source, ColumnSet sourceColumns) {
		this.sortColumn = SortOrder.defaultOrder;
		// Order 2 is the starting order, and it is the one refreshRows reverses.
		this.sortOrder = 2;
		this.filter = new PlayerFilter();
		this.source = source;
		this.tableModel = new TableModel(source, sourceColumns);
		this.setModel(this.tableModel);
		RowButtonRenderer rlc = new RowButtonRenderer();
		// Cells are rendered by their value's class: buttons and box layouts each get their own
		// renderer.
		this.registerRenderer(Button.class, rlc);
		BoxLayoutRowStrategy flexBoxRowRenderer = new BoxLayoutRowStrategy();
		this.registerRenderer(BoxLayout.class, flexBoxRowRenderer);
		this.setPath("/member-table");
		this.setEnabled(true);
		this.setDefaultComparator(new ComparatorWrapper(new DefaultKeyComparator()));
		this.setScrollPosition(0);
		this.applySort();
	}

	// clicking the sorted column again flips the order; another column becomes the sort column
	@Override
	public final void onColumnClick(int i) {
		super.onColumnClick(i);
		SortOrder[] rules;
		// Clicks on columns past the end of SortOrder.ALL only get the base handling.
		if ((rules = SortOrder.ALL).length > i) {
			SortOrder rule = rules[i];
			SortOrder current;
			if ((current = this.sortColumn) == rule) {
				int ordinal;
				// toggleSide gives the new order; a result of 0 is rejected.
				if ((ordinal = ToggleUtil.toggleSide(this.sortOrder)) == 0) {
					throw new NullPointerException("order");
				} else if (this.sortOrder != ordinal) {
					this.sortOrder = ordinal;
					this.applySort();
					this.refreshRows();
				}
			} else if (rule == null) {
				throw new NullPointerException("column");
			} else if (current != rule) {
				// A new column keeps the current order rather than resetting it.
				this.sortColumn = rule;
				this.applySort();
				this.refreshRows();
			}

		}
	}

	public final void refreshRows() {
		ArrayList rows = new ArrayList();
		SortableItem[] allRows;
		int len = (allRows = this.source.getRows()).length;

		for (int i = 0; i < len; i++) {
			SortableItem row = allRows[i];
			PlayerFilter activeFilter;
			// A null filter accepts every row.
			if ((activeFilter = this.filter) == null || activeFilter.matches(row)) {
				rows.add(row);
			}
		}
		Collections.sort(rows, this.sortColumn.comparator);
		if (this.sortOrder == 2) {
			// For example, comparator order A, B, C shows as C, B, A under order 2.
			Collections.reverse(rows);
		}
		TableModel model = this.tableModel;
		SortableItem[] sorted = (SortableItem[]) rows.toArray(new SortableItem[0]);
		// The old rows are removed before the new array replaces them.
		if (model.rows3.length > 0) {
			model.removeRange(0, model.rows3.length);
		}
		// Row views are reallocated to the new row count once the old range is removed (the
		// removal's redraw would put the old rows' views in the new rows' places).
		model.cellCache = new BoxLayout[sorted.length];

		model.rows3 = sorted;
		// The whole new range is refreshed, from row 0 to the new count.
		model.updateRows(0, sorted.length);
		this.layout();
	}

	public final void setFilter(String name, boolean b) {
		PlayerFilter playerFilter;
		(playerFilter = this.filter).onlineOnly = b;
		playerFilter.nameFilter = name;
		this.refreshRows();
	}

	public final void applySort() {
		this.setSort(this.sortColumn.id, this.sortOrder);
	}
}
