/*
 * A table column header drawn as a button. Its preferred and minimum widths come from the table's
 * size entry for the column when one exists, and from the table's default width otherwise. A
 * touch-down clears the table's hover and pressed markers before normal button handling. Because
 * the header registers itself as its own listener, running it selects its column.
 */
package app.ui;


public final class ColumnHeaderView extends Button implements Runnable {
	public final GridModel table;
	public int lastWidth, columnIndex, fixedWidth;

	public final ProxyDataSource inputListener = new ProxyDataSource(this);

	/** ProxyDataSource's: the padding it is given. */
	public int padding;

	/** ProxyDataSource's names: the column this header heads, and the header's preferred size. */
	public int getColumns() {
		return columnIndex;
	}

	public int getPreferredWidth() {
		return getPrefWidth();
	}

	public int getPreferredHeight() {
		return getPrefHeight();
	}

	public ColumnHeaderView(GridModel table) {
		super();
		this.table = table;
		addListener(this);
	}

	@Override
	public String getWidgetType () {
		return "columnheader";
	}

	@Override
	public int getPrefWidth () {
		// A positive fixedWidth overrides all table sizing; zero or a negative value falls through
		// to the table.
		if (fixedWidth > 0) return fixedWidth;
		ColumnSize h;
		GridModel t = table;
		if ((h = t.getColumnSize(columnIndex)) != null) {
			// The label's own width is a floor: for example, preferredSize 80 with a label needing
			// 50 gives 80, and preferredSize 40 gives 50.
			return Math.max(h.preferredSize, super.getPrefWidth());
		}
		return Math.max(t.defaultWidth, super.getPrefWidth());
	}

	@Override
	public int getMinWidth () {
		ColumnSize h;
		GridModel t = table;
		if ((h = t.getColumnSize(columnIndex)) != null) {
			return Math.max(h.minSize, super.getPrefWidth());
		}
		return Math.max(0, super.getPrefWidth());
	}

	@Override
	public int getMaxWidth () {
		ColumnSize h;
		GridModel t = table;
		// Without a size entry for the column, the maximum width is 32767.
		return (h = t.getColumnSize(columnIndex)) != null ?
				h.maxSize : 32767;
	}

	@Override
	public void layout () {}

	@Override
	public boolean handleEvent (Event2 event) {
		if (event.isTouchDown()) {
			GridModel table = this.table;
			// Integer.MIN_VALUE means no hovered column and -1 means no pressed row or column, so
			// a header press drops any cell hover or press state.
			table.hoverColumn = Integer.MIN_VALUE;
			table.pressedRow = -1;
			table.pressedColumn = -1;
		}
		return super.handleEvent(event);
	}

	@Override
	public void paintWidget (Event event) {
		// Clip drawing to this header's bounds.
		Canvas clip = event.canvas;
		// The finally block pops the clip even if renderText throws, which keeps the canvas clip
		// stack balanced.
		clip.pushClip(x, y, width, height);
		try {
			renderText(animState);
		} finally {
			clip.popClip();
		}
	}

	@Override
	public void run () {
		// Called through the listener that the constructor registered on this header.
		table.selectColumn(columnIndex);
	}
}
