package app.ui;

/**
 * The popup the server switches on and off (packet 0xA8, HudScreen.togglePopup) with its option
 * (code 0 or 1). Closing it resets GameClient.defaultFlags and the input queue (HudScreen).
 */
public final class PopupMenu extends WindowBase {
  public final ByteCodeEnum option;

  public PopupMenu(ByteCodeEnum option) {
    this.option = option;
    setStyleName("popup-menu");
  }
}
