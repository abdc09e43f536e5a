package app.ui;

/**
 * A HUD window (HudScreen.togglePortalSelector); its close button closes it.
 */
public final class PortalSelector extends WindowBase {
  public final HudScreen hud;

  public PortalSelector(HudScreen hud) {
    this.hud = hud;
    setStyleName("portal-selector");
    setOnClose(() -> hud.togglePortalSelector(false));
  }
}
