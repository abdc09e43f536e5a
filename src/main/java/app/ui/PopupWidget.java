package app.ui;

/**
 * A panel of the HUD's bottom-right stack (HudScreen.layout): shown while it and its anchor are
 * visible, placed by alignTo and stacked upwards by its screen height. Panels with nothing to
 * show are parked off screen.
 */
public class PopupWidget extends ActionButton {
  /** The widget whose visibility gates this panel; the HUD for panels it owns. */
  public Widget3 anchor;

  public PopupWidget(Widget3 anchor) {
    this.anchor = anchor;
  }

  public boolean hasContent() {
    return childCount() > 0;
  }

  /** A server status (NotifyAction) reaches the HUD's status panel here; a panel that shows none leaves it. */
  public void onStatus(StatusCode3 status) {
  }

  /** The height the panel takes in the stack. */
  public int screenHeight() {
    return height;
  }
}
