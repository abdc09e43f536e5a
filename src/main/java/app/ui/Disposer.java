/*
 * Kills each Action3 it receives, whether it arrives as a value or on completion.
 */
package app.ui;

public final class Disposer implements ValueListener {
  public Disposer() {}

  @Override
  public final void onComplete(Object value) {
    ((Action3) value).kill();
  }

  @Override
  public final void onValue(Object value) {
    ((Action3) value).kill();
  }
}
