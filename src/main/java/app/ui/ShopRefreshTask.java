package app.ui;

/**
 * The code doesn't give this class: the refresh ShopScreen.update posts. It shows the profile's
 * point balance again (ShopScreen.updateStatus).
 */
public final class ShopRefreshTask implements Runnable {
  public final ShopScreen screen;

  public ShopRefreshTask(ShopScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    screen.updateStatus();
  }
}
