package app.ui;

/**
 * The guild window (HudScreen.toggleSettings, main menu entry 1120): opened only while the client
 * has party state (GameClient.partyState); CloseDialogTask, ResetTask3 and PendingRequestState
 * close it. What it lists is not in the code.
 */
public final class SettingsWindow extends WindowBase {
  public final HudScreen hud;

  public SettingsWindow(HudScreen hud) {
    this.hud = hud;
    setStyleName("guild-window");
    setOnClose(() -> hud.toggleSettings(false));
  }
}
