package app.ui;

/**
 * The base of the HUD's side frame (PartyFrame): a movable window whose hooks the toolkit calls.
 * Key events go to onKeyInput, each frame runs refreshOnEvent, showing or hiding runs
 * onVisibilityChanged, and each layout ends with clampPosition, which keeps the frame inside its
 * parent. The style class is kept so subclasses can test which style is set.
 */
public abstract class PanelBase extends WindowBase {
  public String styleClass;
  /** The visibility the last onVisibilityChanged reported. */
  public boolean wasVisible;

  /** The frame's title; empty hides the title row. */
  public void setText(String text) {
    setTitle(text);
  }

  @Override
  public void setStyleClass(String styleClass) {
    this.styleClass = styleClass;
    super.setStyleClass(styleClass);
  }

  /** Applies the theme of the current style class again. */
  public void refreshStyle() {
    Event root = getRoot();
    if (root != null) {
      root.applyThemes(this);
    }
    invalidateLayout();
  }

  /** Takes the preferred size and lays the children out without the bounds check, which PartyFrame's clampPosition calls it from. */
  public void layoutChildren() {
    setSize(getPrefWidth(), getPrefHeight());
    super.layout();
  }

  @Override
  public void layout() {
    super.layout();
    clampPosition();
  }

  /** Widget3.setVisible calls it on each change. */
  @Override
  public void onVisibilityChanged(boolean visible) {
    this.wasVisible = visible;
  }

  @Override
  public boolean handleEvent(Event2 event) {
    if (InputUtil.isKeyEvent(event.type)) {
      return onKeyInput(event);
    }
    return super.handleEvent(event);
  }

  /**
   * Key events; the base hands them to the window. Enter is the chat line's (HudScreen.handleKey),
   * also while a button of the frame holds the keys: the frame lets go of them and the key goes on,
   * as the HUD's bar does (HudPanel.handleEvent).
   */
  public boolean onKeyInput(Event2 event) {
    if (event.type == Event2.KEY_PRESSED && !event.typed && Suit.ENTER.matches(event.keyCode)) {
      removeFocus();
      return false;
    }
    return super.handleEvent(event);
  }

  /** Ends a selection mode; the base frame has none. */
  public void cancelSelection() {
  }

  /** Runs once a frame before the children update; the base frame has nothing to refresh. */
  public void refreshOnEvent(Event event) {
  }

  @Override
  public void onUpdate(Event root) {
    refreshOnEvent(root);
    super.onUpdate(root);
  }

  public boolean isFocused() {
    return isOnFocusPath();
  }

  public int getContentWidth() {
    return width;
  }

  public int getContentHeight() {
    return height;
  }
}
