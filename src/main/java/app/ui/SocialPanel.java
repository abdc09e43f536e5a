package app.ui;

/**
 * A HUD panel (HudScreen.toggleSocialPanel, main menu entry 1113); it opens only where the player
 * stands on a map level (tile level 0 or more), else text 6002 is shown.
 */
public final class SocialPanel extends FocusableWidget {

  public SocialPanel() {
    setStyleName("social-panel");
    setOnClose(this::close);
  }

  public final void close() {
    if (parent != null) {
      parent.removeChild(this);
    }
    dispose();
  }
}
