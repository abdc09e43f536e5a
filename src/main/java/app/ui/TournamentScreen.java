/*
 * A sortable table of EpisodeInfo rows. The constructor wires up the model, the row renderers,
 * sorting and columns, selects index 0 and applies the sort state. setTeams sorts the supplied
 * rows with the sort mode's comparator, reverses them when order is 2, and replaces the model's
 * rows and buttons.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class TournamentScreen extends TableAdapter {
	public final ItemTableModel2 tableView;
	public final StatsWindow host;
	public final SortOrder6 sortMode;
	public int order;

	public TournamentScreen(final StatsWindow host, final boolean b) {
		this.sortMode = SortOrder6.DEFAULT;
		this.order = 2;
		this.setTablePath("/tournament-table");
		this.tableView = new ItemTableModel2(this);
		this.host = host;
		// The flag picks the order: true gives 2, meaning reversed when rows are set; false gives
		// 1.
		this.order = (b ? 2 : 1);
		setModel(this.tableView);
		registerRenderer(Button.class, new RowButtonRenderer());
		registerRenderer(BoxLayout.class, new BoxLayoutRowStrategy());
		setSortingEnabled(true);
		setupColumns();
		setSelectedIndex(0);
		this.applySortState();
	}

	@Override
	public final void setPadding(final int padding) {
		super.setPadding(padding);
	}

	public final void setTeams(final EpisodeInfo[] array) {
		final ArrayList<EpisodeInfo> list = new ArrayList<EpisodeInfo>();
		for (final EpisodeInfo episodeInfo : array) {
			list.add(episodeInfo);
		}
		// Collections.sort is stable, so rows that compare equal keep their input order before any
		// reversal.
		Collections.sort(list, this.sortMode.comparator);
		if (this.order == 2) {
			Collections.reverse(list);
		}
		final ItemTableModel2 model = this.tableView;
		final EpisodeInfo[] rows = list.toArray(new EpisodeInfo[0]);
		final EpisodeInfo[] oldRows;
		// Old rows are removed only if there are any. An empty input leaves the table cleared, and
		// a null array throws.
		if ((oldRows = model.items).length > 0) {
			model.removeRows(0, oldRows.length);
		}
		// A fresh Button array with one null entry per new row, matched to items before updateRows
		// covers the whole range.
		model.rowWidgets = new Button[rows.length];
		model.items = rows;
		model.updateRows(0, rows.length);
	}

	public final void applySortState() {
		// Passes the sort mode's priority and the current order to setSortState; the constructor
		// calls this as its last step.
		setSortState(this.sortMode.priority, this.order);
	}
}
