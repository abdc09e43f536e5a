/*
 * Runnable that, when run, calls toggleUiWindow(false) on the HudScreen it was given.
 */
package app.ui;

public final class DisableTask2 implements Runnable {
  public final HudScreen target;

  public DisableTask2(HudScreen target) {
    this.target = target;
  }

  @Override
  public final void run() {
    target.toggleUiWindow(false);
  }
}
