package app.ui;

/**
 * The window a server script opens (command 5, HudScreen.toggleGiftWindow); onClose runs when
 * the HUD closes it and hands the script its answer.
 */
public final class QuestWindow extends WindowBase {
  public final HudScreen hud;
  public final Runnable onClose;

  public QuestWindow(HudScreen hud, Runnable onClose) {
    this.hud = hud;
    this.onClose = onClose;
    setStyleName("townmap");
    setOnClose(() -> hud.toggleGiftWindow(false, null));
  }
}
