/*
 * A media source that only forwards its Source2 to the superclass.
 */
package app.ui;

public final class PlaceholderView2 extends MediaSource {
  public PlaceholderView2(Source2 source) {
    super(source);
  }
}
