/*
 * A gradient brush carrying one public enabled flag, which is false unless the constructor sets
 * it.
 */
package app.ui;

public final class EnabledFlag extends GradientBrush {
  public boolean enabled;

  public EnabledFlag() {}

  public EnabledFlag(boolean enabled) {
    this.enabled=enabled;
  }
}
