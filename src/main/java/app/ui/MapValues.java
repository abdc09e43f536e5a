package app.ui;

/** A view of the tile editor's entries as the table's rows; the code doesn't give it. */
public class MapValues {
  public final TileSlotTable[] values;

  public MapValues(ItemTable table) {
    values = table.slots.toArray(new TileSlotTable[0]);
  }
}
