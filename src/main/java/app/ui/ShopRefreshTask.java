package app.ui;

/**
 * The code doesn't give this class: the refresh ShopScreen.update posts (on opening, a new sort
 * order, the donate button). It shows the profile's point balance again (ShopScreen.updateStatus)
 * and asks the server for the current page of entries again (ShopScreen.requestPage).
 */
public final class ShopRefreshTask implements Runnable {
  public final ShopScreen screen;

  public ShopRefreshTask(ShopScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    screen.updateStatus();
    screen.requestPage();
  }
}
