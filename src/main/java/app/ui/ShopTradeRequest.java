package app.ui;

import java.nio.ByteBuffer;

/**
 * The code doesn't give the shop's buy/sell message: ItemShopDialog's action button sends the tab
 * (0 buy, 1 sell), the chosen slot's id and the quantity, laid out like the other small writers.
 * Its id is invented.
 */
public final class ShopTradeRequest extends MessageHandler {
  public final byte tab;
  public final short itemId;
  public final int quantity;

  public ShopTradeRequest(byte tab, short itemId, int quantity) {
    this.tab = tab;
    this.itemId = itemId;
    this.quantity = quantity;
  }

  @Override
  public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    buffer.put(this.tab);
    buffer.putShort(this.itemId);
    buffer.putInt(this.quantity);
  }
}
