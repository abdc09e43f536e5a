package app.ui;

/**
 * The stats panel of the HUD (HudScreen.toggleStatsWindow; /stats, ReleaseTask closes it).
 * TimedEventState puts the timed event's indicator in it while an event runs.
 */
public final class InfoPanel extends WindowBase {
  public final HudScreen hud;
  public Widget3 indicator;

  public InfoPanel(HudScreen hud) {
    this.hud = hud;
    setStyleName("info-panel");
    setOnClose(() -> hud.toggleStatsWindow(false));
  }
}
