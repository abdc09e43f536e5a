package app.ui;

/**
 * A HUD window slot (HudScreen.statusBar); nothing opens it. GameResetTask destroys it on reset.
 */
public final class StatusBar extends Widget3 {
  public final void destroy() {
    if (parent != null) {
      parent.removeChild(this);
    }
    dispose();
  }
}
