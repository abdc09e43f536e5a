/*
 * A 4 by 4 bitmap in the given pixel format, whose dispose does nothing.
 */
package app.ui;

public final class GridActor4x4 extends Bitmap {
  public GridActor4x4(Bitmap.Format pixelFormat) {
    super(4, 4, pixelFormat);
  }

  @Override
  public final void dispose() {}
}
