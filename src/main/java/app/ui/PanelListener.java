/*
 * Opens the member panel's item menu for the selected table row, and does nothing on show or hide.
 */
package app.ui;

public final class PanelListener implements ListListener {
    public final MemberPanel panel;

    public PanelListener(MemberPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onItemSelected(int index, Event2 event) {
        // Negative and out-of-range indexes are ignored, so no menu opens for them.
        if (index < 0) {
            return;
        }

        MemberPanel owner = this.panel;
        MemberTable table = owner.table;
        TableBase base = table;
        SortableItem[] items;
        if (index < (items = table.tableModel.rows3).length) {
            SortableItem item = items[index];
            // Touch input opens the menu at the touch point. Other input anchors it at the table's
            // horizontal centre and the row's on-screen y.
            if (InputUtil.isTouch(event.device)) {
                owner.showItemMenu(item, (BaseComponent) null, event.x, event.y);
            } else {
                BaseComponent anchor = null;
                int left = base.screenX();
                MemberTable current = this.panel.table;
                int x = current.width / 2 + left;
                // The table's y plus its top inset and header height, minus the scroll offset,
                // converts a row position into a screen y.
                int top = current.y + current.insetTop - current.scrollY + current.headerHeight;
                owner.showItemMenu(item, anchor, x, current.rowY(index) + top);
            }
        }
    }

    @Override
    public void onHide() {
    }
}
