package app.ui;

/**
 * The code doesn't give this class: the seller of a vault entry (ShopEntry.sellerId), the key
 * ShopScreen looks the seller up by in the profile's players. A player id, compared by value.
 */
public final class PlayerId {
  public final long value;

  public PlayerId(long value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof PlayerId && ((PlayerId) other).value == this.value;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(this.value);
  }
}
