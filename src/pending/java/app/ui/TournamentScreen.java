package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class TournamentScreen extends TableScreen {
	public final ItemTableModel2 tableView;
	public final StatsWindow host;
	public final SortColumn sortMode;
	public int order;

	public TournamentScreen(final StatsWindow host, final boolean b) {
		this.sortMode = SortColumn.DEFAULT;
		// Order 2 means descending and 1 ascending; the constructor flag overrides the first
		// value.
		this.order = 2;
		this.setResourcePath("/tournament-table");
		this.tableView = new ItemTableModel2(this);
		this.host = host;
		this.order = (b ? 2 : 1);
		setModel(this.tableView);
		setRenderer(Button.class, new RowButtonRenderer());
		setRenderer(BoxLayout.class, new BoxLayoutRowStrategy());
		setSortingEnabled(true);
		updateLayout();
		setSelectionMode(0);
		// Shows the sort indicator for the fixed sort column and the chosen order.
		this.refresh();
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
		// Sorts ascending, then reverses for order 2. An empty array gives an empty model.
		Collections.sort(list, this.sortMode.comparator);
		if (this.order == 2) {
			Collections.reverse(list);
		}
		final ItemTableModel2 model = this.tableView;
		final EpisodeInfo[] rows = list.toArray(new EpisodeInfo[0]);
		final EpisodeInfo[] oldRows;
		// Removal is announced only when rows existed; then the button cache is reset to the new
		// row count.
		if ((oldRows = model.rows).length > 0) {
			model.fireRowsRemoved(0, oldRows.length);
		}
		model.buttons = new Button[rows.length];
		model.rows = rows;
		model.fireRowsInserted(0, rows.length);
	}

	public final void refresh() {
		setSortIndicator(this.sortMode.column, this.order);
	}
}
