package app.ui;

/**
 * A dialog about one card (HudScreen.showItemDialog) that answers the handler. It is valid only
 * with a card and a handler that is ready; HudScreen disposes an invalid one at once.
 */
public final class ItemDialog extends WindowBase {
  public final ClosableHandler handler;
  public final CacheKey2 key;
  public final Card card;
  public final byte mode;
  public final boolean valid;

  public ItemDialog(ClosableHandler handler, CacheKey2 key, Card card, byte mode) {
    this.handler = handler;
    this.key = key;
    this.card = card;
    this.mode = mode;
    this.valid = card != null && handler != null && handler.isReady();
    setStyleName("item-dialog");
  }
}
