package app.ui;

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

  /** After dispose: the box gives up its slot collection's view, which is rebuilt on next open. */
  public final void release() {
    slots.dirty = true;
    if (parent != null) {
      parent.removeChild(this);
    }
  }
}
