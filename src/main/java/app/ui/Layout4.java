package app.ui;

/** Integer grid arithmetic. */
public abstract class Layout4 {
  /** Grid index of offset {@code (v - origin)} for a {@code step}-wide grid, shifted by {@code xi}. */
  public static int scaleIndex(int v, int origin, int step, int xi) {
    // Division truncates towards zero, so offsets below origin round up; e.g. v=-5, origin=0,
    // step=4 gives -1 + xi.
    return (v - origin) / step + xi;
  }
}
