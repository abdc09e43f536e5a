/*
 * A scrollable table widget. A header table sits on top and fills the width; below it, a scroller
 * wraps a RelayoutTask content table and expands to fill the rest. Both are stacked in an outer
 * table, which is the widget's only child. Width and preferred-height queries pass straight to the
 * outer table. The minimum height is computed separately so a long content table cannot make the
 * widget demand its full height.
 */
package app.ui;

public abstract class SessionState2
extends Widget3 {
    public final TableView headerTable;
    public final RelayoutTask contentTable;
    public final Scroller scrollPane;
    public final TableView outerTable;
    public final Cell4 columnCell;
    public boolean expanded = false;
    /** Set while the content table lines the header's columns up with its own (RelayoutTask). */
    public boolean relaying;
    public boolean enabled;

    /**
     * The content table receives this widget, and the header cell is kept as columnCell.
     */
    public SessionState2() {
        TableView tableView = new TableView();
        this.headerTable = tableView;
        tableView.setStyleName("header-table");
        RelayoutTask table = new RelayoutTask(this);
        this.contentTable = table;
        table.setStyleName("content-table");
        Scroller scroller = new Scroller(table);
        this.scrollPane = scroller;
        scroller.setScrollMode(2);
        scroller.disableOverscroll();
        scroller.setStyleName("scrollpane");
        TableView outer = new TableView();
        this.outerTable = outer;
        outer.setFitBoth();
        outer.setStyleName("");
        this.columnCell = outer.add(tableView);
        this.columnCell.fillX();
        // Starting a new row puts the scroller below the header.
        outer.root.row();
        outer.add(scroller).expand().fill().alignTop();
        this.addChild(outer);
        this.setStyleName("table");
    }

    @Override
    public final int getMinWidth() {
        return this.outerTable.getMinWidth();
    }

    @Override
    public final int getPrefWidth() {
        return this.outerTable.getPrefWidth();
    }

    @Override
    public final int getPrefHeight() {
        return this.outerTable.getPrefHeight();
    }

    @Override
    public final int getMinHeight() {
        int headerHeight = this.headerTable.getMinHeight();
        // The content contributes at most 50 to the minimum height.
        return Math.min(this.contentTable.getMinHeight(), 50) + headerHeight;
    }

    @Override
    public final void invalidateLayout() {
        super.invalidateLayout();
    }

    @Override
    public final void readState(UpdateHook updateHook) {
        super.readState(updateHook);
    }
}
