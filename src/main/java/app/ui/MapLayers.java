/*
 * Abstract cloneable holder of two jagged int tables plus offsets and tile dimensions. clone
 * deep-copies both tables, so changing a copy's rows leaves the source untouched.
 */
package app.ui;

import java.util.Arrays;

public abstract class MapLayers
  implements Cloneable
{
  public int[][] levels = null;
  public int[][] palette = null;
  public short offsetX = 0;
  public short offsetY = 0;
  public short tileWidth;
  public short tileHeight;
  public short tileDepth;
  
  public final MapLayers clone()
  {
    try
    {
      MapLayers copy = (MapLayers)super.clone();
      // A null table stays null in the copy; otherwise each row gets its own array of the same
      // length via Arrays.copyOf.
      copy.levels = (this.levels == null ? null : new int[this.levels.length][]);
      int i;
      if (this.levels != null) {
        for (i = 0; i < this.levels.length; i++) {
          copy.levels[i] = Arrays.copyOf(this.levels[i], this.levels[i].length);
        }
      }
      copy.palette = (this.palette == null ? null : new int[this.palette.length][]);
      if (this.palette != null) {
        for (i = 0; i < this.palette.length; i++) {
          copy.palette[i] = Arrays.copyOf(this.palette[i], this.palette[i].length);
        }
      }
      return copy;
    }
    catch (CloneNotSupportedException e) {}
    return null;
  }
  
  public float sampleWeight(int row, int map)
  {
    return 0.0F;
  }
  
  public boolean isEmpty()
  {
    return false;
  }
}
