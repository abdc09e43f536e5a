package app.ui;

/**
 * One slot of RentalWindow's chosen team, in slot order. The code doesn't give this class's own
 * behaviour: it holds the window and its slot index and the monster id the window puts in it
 * (fillSlot); the icon box is the button's layout cache, which the window sizes to 36x36.
 */
public final class RentalSlot extends ButtonWidget2 {
  public final RentalWindow owner;
  public final byte index;
  public final LayoutCache iconBox;
  public short itemId;

  public RentalSlot(RentalWindow owner, byte index) {
    super("", 46, 46);
    this.owner = owner;
    this.index = index;
    this.iconBox = getLayoutCache();
  }

  public final void setItemId(short itemId) {
    this.itemId = itemId;
  }
}
