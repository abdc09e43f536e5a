/*
 * Feeds tileSlotTables to a four-column table, one row per slot, with headers from columnNames.
 * getValueAt builds each cell on request: the slot's display name, its category, a wheel-styled
 * button wired to ApplySettingsTask when the slot is available, and an "X" button wired to
 * RemoveEntityTask. Both tasks receive this model and the row's slot.
 */
package app.ui;

public final class ItemTableModel extends BaseTableModel {

  public final Session4 activator;
  /** The name RemoveEntityTask and ApplySettingsTask read it under. */
  public final Session4 owner;

  /**
   * Both fields hold the same Session4.
   */
  public ItemTableModel(Session4 activator) {
    this.activator = activator;
    this.owner = activator;
  }

  @Override
  public final int getRowCount() {
    return tileSlotTables.length;
  }

  @Override
  public final int getColumnCount() {
    return columnNames.length;
  }

  @Override
  public final String getColumnName(int columnIndex) {
    return columnNames[columnIndex];
  }

  @Override
  public final Object getValueAt(int rowIndex, int columnIndex) {
    TileSlotTable tileSlot = tileSlotTables[rowIndex];
    switch (columnIndex) {
      case 0:
        return tileSlot.displayName();
      case 1:
        return tileSlot.category;
      case 2:
        if (!tileSlot.isAvailable()) {
          return "";
        }
        // A new Button and listener are made on every call, so nothing is reused between calls.
        Button button = new Button("");
        button.setStyleName("button-wheel");

        button.setListener(new ApplySettingsTask(this, tileSlot));
        return button;
      case 3:
        Button button2 = new Button("X");
        button2.setListener(new RemoveEntityTask(this, tileSlot));
        return button2;
    }
    return "";
  }

  public static final String[] columnNames = new String[]{
      Text.get(3200), Text.get(3201), "", ""};

  /**
   * Starts empty, so getRowCount is 0 until this array is replaced.
   */
  public TileSlotTable[] tileSlotTables = new TileSlotTable[0];

  @Override
  public final Object createRow(int rowIndex, int columnIndex) {return "";}
}
