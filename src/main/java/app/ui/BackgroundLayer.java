package app.ui;

/**
 * The HUD's first layer (it rises when a window is shown on it: addChild), packed to the screen
 * at 0,0 in every layout pass; HudScreen refreshes it each frame (on touch devices only while
 * flag 1 is set, and hides it while a menu is open).
 */
public final class BackgroundLayer extends Widget3 {
  /**
   * The moderator's windows that GameHandler fills from the server (the log, the player window that
   * is open, a monster slot, the server's menus, the nearby players); null until one is opened.
   */
  public LogPanel logPanel;
  public PlayerWindow current;
  public LayoutPanel layoutPanel;
  public MenuListLabel valueLabel;
  /** The Player Search frame (PlayerSearchFrame), whose list the server's SlotListReader fills. */
  public PlayerSearchFrame nameMenu;
  /** The active slot (GameHandler.setSlot); -1 for none. */
  public int slot = -1;

  public final void setSlot(int slot) {
    this.slot = slot;
  }

  /**
   * Shows the Player Search frame, or takes it away when it is the one shown: the console's
   * "admin" opens it so, and the frame's close button (DeferredCall3) hands it back so.
   */
  public final void show(PlayerSearchFrame frame) {
    if (this.nameMenu == frame) {
      removeChild(frame);
      this.nameMenu = null;
      return;
    }
    if (this.nameMenu != null) {
      removeChild(this.nameMenu);
    }
    this.nameMenu = frame;
    addChild(frame);
    frame.initSize();
    frame.setPosition(getInnerX() + (getInnerWidth() - frame.width) / 2, getInnerY() + (getInnerHeight() - frame.height) / 2);
  }

  /**
   * A window shown on the layer (the Player Search, a player's window) lies above the HUD's other
   * parts, the chat box among them, as a window that the HUD itself opens does (HudScreen.addChild).
   */
  @Override
  public void addChild(Widget3 child) {
    super.addChild(child);
    bringToFront();
  }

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
