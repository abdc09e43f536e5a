package app.ui;

import java.util.Collections;
import java.util.List;

/**
 * The PC box window (HudScreen.toggleTradeWindow, opened through queueTradeWindow when storage is
 * used): the slots of the client's secondary slot collection, in one of two layouts. While it is
 * open the HUD hides the side menu; closing it disposes it and then releases it.
 */
public final class TradeDialog extends WindowBase {
  public final TradeStyles style;
  public final SlotCollection slots;
  /** A CategoryFilter for category boxes, else the client's RegionTracker. */
  public final Object filter;
  public final Widget3 opener;
  /**
   * A party slot picked up by keys to be put into the box (PartyFrame's pc mode), the slots that go
   * with it, and the screen point it is shown at (the slot's centre); null while nothing is held.
   */
  public PartySlot activeItem;
  public List activeItems = Collections.emptyList();
  public int heldX;
  public int heldY;

  public TradeDialog(TradeStyles style, SlotCollection slots, CategoryFilter filter, Widget3 opener) {
    this(style, slots, opener, filter);
  }

  public TradeDialog(TradeStyles style, SlotCollection slots, RegionTracker filter, Widget3 opener) {
    this(style, slots, opener, filter);
  }

  private TradeDialog(TradeStyles style, SlotCollection slots, Widget3 opener, Object filter) {
    this.style = style;
    this.slots = slots;
    this.filter = filter;
    this.opener = opener;
    setStyleName(style.styleName);
    setOnClose(() -> HudScreen.instance.toggleTradeWindow(GameGlobals.tutorialState.renderer, false, null));
  }

  /** IncubatorSlot's name for the collection the popup shows. */
  public final SlotCollection getWindowId() {
    return this.slots;
  }

  /** IncubatorPanel's names for getWindowId and findSlot. */
  public final SlotCollection getBag() {
    return this.slots;
  }

  public static PartySlot slotFor(SlotCollection slots, int index) {
    return findSlot(slots, index);
  }

  /** The slot at index of the collection (IncubatorSlot hands the incubator's card to it); null without one. */
  public static PartySlot findSlot(SlotCollection slots, int index) {
    return slots == null ? null : new PartySlot(slots, (short) index);
  }

  public final void setContents(PartySlot slot, List others) {
    this.activeItem = slot;
    this.activeItems = others;
  }

  /** Shows the held slot at the point and gives the box the keys, so a box slot can take it. */
  public final void showAt(int x, int y) {
    this.heldX = x;
    this.heldY = y;
    FocusManager2.requestFocus(this);
  }

  /** After dispose: the box gives up its slot collection's view, which is rebuilt on next open. */
  public final void release() {
    slots.dirty = true;
    if (parent != null) {
      parent.removeChild(this);
    }
  }
}
