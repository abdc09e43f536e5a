package app.ui;

/**
 * One broker/market price record (ResourceTableReader's table rows, MarketScreen's market data):
 * the listing kind and item id, the average price, three reference prices (a negative one means no
 * data) and the listed stacks. The code doesn't give this class's own behaviour beyond holding
 * them; which of a stack's two ints is its price and which its quantity is not in the code either.
 */
public final class SlotData {
  public final BlendFactor kind;
  public final short itemId;
  public final int average;
  public final int[] tiers;
  public BitFlags2[] items = new BitFlags2[0];

  public SlotData(BlendFactor kind, short itemId, int average, int[] tiers) {
    this.kind = kind;
    this.itemId = itemId;
    this.average = average;
    this.tiers = tiers;
  }

  public SlotData(BlendFactor kind, short itemId, int average, int tier0, int tier1, int tier2) {
    this(kind, itemId, average, new int[] { tier0, tier1, tier2 });
  }

  /** The lowest stack price, 0 with no stack. */
  public int getLowestPrice() {
    if (this.items.length < 1) {
      return 0;
    }
    int lowest = this.items[0].price;
    for (BitFlags2 stack : this.items) {
      lowest = Math.min(lowest, stack.price);
    }
    return lowest;
  }

  public int getPrice() {
    return getLowestPrice();
  }
}
