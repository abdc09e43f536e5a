package app.ui;

/**
 * SocialWindow's close action: the HUD's social window toggle (as the window's close key does).
 * The code doesn't give the class; this is its plainest form from that caller.
 */
public final class ClosingTask implements Runnable {
  public final HudScreen screen;

  public ClosingTask(HudScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    this.screen.toggleTradePanel();
  }
}
