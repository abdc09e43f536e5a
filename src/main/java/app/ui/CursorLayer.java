package app.ui;

/**
 * The HUD layer above the side menu on devices with a pointer; HudScreen packs it to the screen
 * at 0,0 in every layout pass. No caller calls a member of its own.
 */
public final class CursorLayer extends Widget3 {
  @Override
  public int getPrefWidth() {
    return parent == null ? 0 : parent.width;
  }

  @Override
  public int getPrefHeight() {
    return parent == null ? 0 : parent.height;
  }
}
