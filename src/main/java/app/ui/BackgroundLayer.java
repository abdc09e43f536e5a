package app.ui;

/**
 * The HUD's bottom layer, packed to the screen at 0,0 in every layout pass; HudScreen refreshes
 * it each frame (on touch devices only while flag 1 is set, and hides it while a menu is open).
 */
public final class BackgroundLayer extends Widget3 {
  @Override
  public int getPrefWidth() {
    return parent == null ? 0 : parent.width;
  }

  @Override
  public int getPrefHeight() {
    return parent == null ? 0 : parent.height;
  }

  /** Shows the layer again and lays its children out. */
  public final void refresh() {
    if (!visible) {
      setVisible(true);
    }
    invalidateLayout();
  }
}
