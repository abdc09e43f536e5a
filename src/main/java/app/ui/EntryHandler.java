package app.ui;

/** RemoveEntityTask's name for the entries view (MapValues); the code doesn't give it. */
public class EntryHandler extends MapValues {
  public EntryHandler(ItemTable table) {
    super(table);
  }
}
