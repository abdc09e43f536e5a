package app.ui;

/**
 * The code doesn't give this class: TradeScreen looks a held item's name up as
 * DataRegistry.items.get(id).nameId. The items are EntryRegistry2's; an entry carries the item's
 * name text id as it is at lookup.
 */
public final class DataRegistry {
  public static final DataRegistry items = new DataRegistry();

  public static final class Entry {
    public final int nameId;

    public Entry(int nameId) {
      this.nameId = nameId;
    }
  }

  public final Entry get(short itemId) {
    return new Entry(EntryRegistry2.INSTANCE.getOrCreate(itemId).nameKey);
  }
}
