/*
 * Mutable holder of scan counters and dimensions, all starting at zero, plus two three-element int
 * arrays. It has no behaviour.
 */
package app.ui;

public final class ScanState {
  public final int[] hist = new int[3];
  public int bitPos = 0;
  public final int[] prev = new int[3];
  public int level = 0;
  public int depth = 0;
  public int byteCount = 0;
  public int mode = 0;
  public int width = 0;
  public int height = 0;
  public int rowCount = 0;
  public int tileX = 0;
  public int tileY = 0;
  public int stride = 0;
  public int flags = 0;
}
