package app.ui;

/**
 * The tile editor's display: refresh() shows the last view set (itemValues, or handler under RemoveEntityTask's
 * name) in the table. The code doesn't give it.
 */
public class ItemState {
  public final ItemTableModel model;
  public MapValues itemValues, handler;

  public ItemState(ItemTableModel model) {
    this.model = model;
  }

  public void refresh() {
    MapValues view = handler != null ? handler : itemValues;
    handler = null;
    itemValues = view;
    if (view != null) {
      model.tileSlotTables = view.values;
    }
  }
}
