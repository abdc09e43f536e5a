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
    if (hud.prizeScreen != null) {
      hud.prizeScreen.dispose();
      hud.prizeScreen = null;
    }

    // The answer is one past the last prize, the option that closes the prize corner.
    GameGlobals.versionInfo.sendPacket(screen.slotIndex, (byte) (screen.prizeButtons.length + 1));
  }
}
