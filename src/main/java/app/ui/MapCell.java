/*
 * Links a cell to two tile points, cell metrics and sprite info looked up by index in a
 * TileGridData, and derives a screen Y from the cell's slopes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MapCell {
  public final CellMetrics dimensions;
  public final TilePoint primaryTile;
  public final TilePoint secondaryTile;
  public final SpriteInfo scale;

  public MapCell(TileGridData grid, ByteBuffer data) {
    // Four shorts are read in this order and used as array indices; a value above 32767 reads as
    // negative and the lookup throws.
    short pointIndex0 = data.getShort();
    short pointIndex1 = data.getShort();
    short cellIndex = data.getShort();
    short spriteIndex = data.getShort();

    this.primaryTile = grid.getPoints()[pointIndex0];
    this.secondaryTile = grid.getPoints()[pointIndex1];
    this.dimensions = grid.getCells()[cellIndex];
    this.scale = grid.getSprites()[spriteIndex];
  }

  public final float computeScreenY(float gridX, float gridY) {
    float cellWidth = (float)this.dimensions.size;
    // For example, a cell size of 1024 gives a scale of 64 and an originY of height × 4. The
    // result is originY − offsetX × (gridX − 0.5) − offsetY × (gridY − 0.5).
    float scale = 16384.0F / cellWidth * 4.0F;
    float offsetX = scale * this.dimensions.slopeX / 65536.0F;
    float offsetY = scale * this.dimensions.slopeY / 65536.0F;
    float originY = this.scale.height * (4096.0F / cellWidth);
    return originY - (offsetX * gridX - offsetX / 2.0F) - (offsetY * gridY - offsetY / 2.0F);
  }
}
