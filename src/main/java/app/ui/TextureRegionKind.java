package app.ui;

/**
 * The code doesn't give this class: ShopScreen's sort box listener. A new sort order refreshes the
 * window (ShopScreen.update).
 */
public final class TextureRegionKind implements Runnable {
  public final ShopScreen screen;

  public TextureRegionKind(ShopScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void run() {
    screen.update();
  }
}
