package app.ui;

public final class ConnectionCloser implements Runnable {
  public final PrizeCornerScreen owner;

  public ConnectionCloser(PrizeCornerScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    PrizeCornerScreen screen = this.owner;
    HudScreen hud = screen.game;
    // The overlay is disposed only once and then cleared, so a repeated run skips it.
    if (hud.overlay != null) {
      hud.overlay.dispose();
      hud.overlay = null;
    }

    // The slot count passed on is one more than the number of prize buttons.
    GameState.versionInfo.updateSlots(screen.slotIndex, (byte) (screen.prizeButtons.length + 1));
  }
}
