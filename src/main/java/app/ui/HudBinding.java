package app.ui;

/**
 * TrainerCard's close action: the HUD's trainer card toggle (as the card's key does). The code
 * doesn't give the class; this is its plainest form from that caller, as ClosingTask.
 */
public final class HudBinding implements Runnable {
  public final HudScreen screen;

  public HudBinding(HudScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    this.screen.toggleResizableWindow();
  }
}
