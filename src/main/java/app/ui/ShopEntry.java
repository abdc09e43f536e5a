package app.ui;

/**
 * The code doesn't give this class: one row of the vault window's list (ShopScreen.populatePage):
 * the item, the amount, the seller, the time in epoch seconds and the row's state, shown by its
 * text id.
 */
public final class ShopEntry {
  public static final class State {
    public final int textId;

    public State(int textId) {
      this.textId = textId;
    }
  }

  public final int itemId;
  public final long amount;
  public final PlayerId sellerId;
  public final long timestamp;
  public final State state;

  public ShopEntry(int itemId, long amount, PlayerId sellerId, long timestamp, State state) {
    this.itemId = itemId;
    this.amount = amount;
    this.sellerId = sellerId;
    this.timestamp = timestamp;
    this.state = state;
  }
}
