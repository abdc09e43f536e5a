package app.ui;

/**
 * The guild window (HudScreen.toggleSettings, main menu entry 1120): opened only while the client
 * has party state (GameClient.partyState); CloseDialogTask, ResetTask3 and PendingRequestState
 * close it. It lists the guild's members (MemberPanel) under the guild's name.
 */
public final class SettingsWindow extends FocusableWidget {
  public final HudScreen hud;
  public final MemberPanel members;

  public SettingsWindow(HudScreen hud) {
    this.hud = hud;
    setStyleName("guild-window");
    setTitle(GameGlobals.versionInfo.partyState.current.label);
    setOnClose(() -> hud.toggleSettings(false));
    this.members = new MemberPanel();
    setContent(this.members);
  }

  /** It answers its close key (Escape, FocusableWidget), so it takes the keys once shown, as the friends window does. */
  @Override
  public final void restoreFocus() {
    super.restoreFocus();
    FocusManager2.requestFocus(this);
  }
}
