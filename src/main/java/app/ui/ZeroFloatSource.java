/*
 * Reports zero width for every cell and ignores its argument.
 */
package app.ui;

public final class ZeroFloatSource extends RenderHelpers {
  @Override
  public final float measureWidth(Cell4 userState) {
    return 0.0f;
  }
}
