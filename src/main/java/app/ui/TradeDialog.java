package app.ui;

import java.util.List;

/**
 * The PC box window (HudScreen.toggleTradeWindow, opened through queueTradeWindow when the box is
 * used): the slots of the client's secondary slot collection (the PC), its boxes and the party in
 * pc mode, in one of two layouts (BoardHost). While it is open the HUD hides the side menu;
 * closing it disposes it and then releases it.
 */
public final class TradeDialog extends BoardHost {

  public TradeDialog(TradeStyles style, SlotCollection slots, CategoryFilter filter, Widget3 opener) {
    this(style, slots, opener, filter);
  }

  public TradeDialog(TradeStyles style, SlotCollection slots, RegionTracker filter, Widget3 opener) {
    this(style, slots, opener, filter);
  }

  private TradeDialog(TradeStyles style, SlotCollection slots, Widget3 opener, Object filter) {
    super(style, slots, filter, opener);
    setOnClose(() -> HudScreen.instance.toggleTradeWindow(GameGlobals.tutorialState.renderer, false, null));
  }

  /** IncubatorSlot's name for the collection the window shows. */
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

  /** PartyFrame's pc mode names: the slot picked up by keys is held (setSelection) at the point (beginDrag). */
  public final void setContents(PartySlot slot, List others) {
    setSelection(slot, others);
  }

  /** Shows the held slot at the point and gives the box the keys, so a box slot can take it. */
  public final void showAt(int x, int y) {
    beginDrag(x, y);
    FocusManager2.requestFocus(this);
  }

  /** It takes the keys as it opens, as the HUD's windows do (TrainerCard). */
  @Override
  public final void restoreFocus() {
    super.restoreFocus();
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
