package app.ui;

/** Stores the slot's category on the owner and swaps which pane is shown. */
public final class ApplySettingsTask implements Runnable {

    public final ItemTableModel table;
    public final TileSlotTable slot;

    public ApplySettingsTask(ItemTableModel table, TileSlotTable slot) {
        this.table = table;
        this.slot = slot;
    }

    @Override
    public final void run() {
        // The category is stored before the panes swap, so the main pane sees the new selection
        // when shown.
        table.owner.selectedCategory = slot.category;
        table.owner.dialogPane.setVisible(false);
        table.owner.mainPane.setVisible(true);
    }
}
