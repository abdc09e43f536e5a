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
  /**
   * UnitStatePacket's names for the values it reads (count, then level and two more) and copies
   * into an open SlotHolder; the code doesn't give what the last two mean.
   */
  public int count;
  public int level;
  public int zone;
  public int extra;
  /** InventoryPacket's listing version and entries (stale packets are dropped by version). */
  public short version;
  public java.util.ArrayList entries = new java.util.ArrayList();

  public SlotData(BlendFactor kind, short itemId, int average, int[] tiers) {
    this.kind = kind;
    this.itemId = itemId;
    this.average = average;
    this.tiers = tiers;
    this.count = average;
    this.level = tiers.length > 0 ? tiers[0] : 0;
    this.zone = tiers.length > 1 ? tiers[1] : 0;
    this.extra = tiers.length > 2 ? tiers[2] : 0;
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

  /** PreviewWidget takes the level as a byte. */
  public byte getLevel() {
    return (byte) this.level;
  }

  /** The listed quantity over all stacks (SlotHolder's slider and total). */
  public int getTotal() {
    int total = 0;
    for (BitFlags2 stack : this.items) {
      total += stack.quantity;
    }
    return total;
  }
}
