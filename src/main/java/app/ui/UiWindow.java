package app.ui;

/**
 * A 640 x 480 window of the HUD (HudScreen.toggleUiWindow); DisableTask2 closes it. Nothing in
 * the code says what it shows.
 */
public final class UiWindow extends WindowBase {
  public final HudScreen hud;

  public UiWindow(HudScreen hud) {
    this.hud = hud;
    setStyleName("ui-window");
    setOnClose(() -> hud.toggleUiWindow(false));
  }
}
