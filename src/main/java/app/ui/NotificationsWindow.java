package app.ui;

/**
 * The notifications panel of the HUD's bottom-right stack (HudScreen.notificationsWindow). While
 * it is open, the HUD's two notification toggles only focus it and tell the player whether it is
 * muted (text 5523).
 */
public final class NotificationsWindow extends PopupWidget {
  public boolean muted;

  public NotificationsWindow(Widget3 anchor, boolean muted) {
    super(anchor);
    this.muted = muted;
    setStyleName("notifications");
  }
}
