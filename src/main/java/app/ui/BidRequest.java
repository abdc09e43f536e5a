package app.ui;

import java.nio.ByteBuffer;

/**
 * The code doesn't give the bid message: ConfirmDialog9 sends the listing's key and the bid, laid
 * out like ListingAction (the key's long value first), the bid as an int. Its id is invented.
 */
public final class BidRequest extends MessageHandler {
  public final CacheKey2 key;
  public final int bid;

  public BidRequest(CacheKey2 key, int bid) {
    this.key = key;
    this.bid = bid;
  }

  @Override
  public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    buffer.putLong(this.key.value);
    buffer.putInt(this.bid);
  }
}
