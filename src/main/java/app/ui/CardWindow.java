package app.ui;

/**
 * The window of one card (HudScreen.openWindow): one per card key, cascaded from the last one.
 * Closing goes through HudScreen.removeWindow, which keeps the position for the next.
 */
public final class CardWindow extends WindowBase {
  public final HudScreen hud;
  public final Card card;
  public final Tag2 options;
  /** The widget the window was opened from (a slot or list cell), if any. */
  public Widget3 opener;

  public CardWindow(HudScreen hud, Card card, Tag2 options, boolean closable, boolean modal) {
    this.hud = hud;
    this.card = card;
    this.options = options;
    setModal(modal);
    if (closable) {
      setOnClose(() -> hud.removeWindow(card.key));
    }
    setStyleName("card-window");
    pack();
  }
}
