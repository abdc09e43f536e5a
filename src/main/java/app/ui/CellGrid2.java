/*
 * Grid of map tiles built on a source loader. The constructor fills a layer-by-x-by-y array with
 * tiles, and each tile is given the route, this grid and its own coordinates. It also fixes the
 * grid's origin from its cell index and the map offset. Lookups return null when the coordinates
 * fall outside the grid.
 */
package app.ui;

public final class CellGrid2 extends MapLoader implements Parent
{
  public final MapTile[][][]	cells;
  public final short					originX;
  public final short 				originY;

  public CellGrid2(short cellX, short cellY, TiledRouteBase route, MapLoader sourceResource, MapLayers map)
  {
    super(sourceResource);
    this.cells = new MapTile[this.tileData.length][this.readOffset][this.writeOffset];

    for (byte layerIdx = 0; layerIdx < this.cells.length; layerIdx++)
    {
      for (short z = 0; z < this.cells[layerIdx].length; z++)
      {
        for (short row = 0; row < this.cells[layerIdx][z].length; row++)
        {
          this.cells[layerIdx][z][row] = new MapTile(route, this, z, row, layerIdx);
        }
      }
    }

    // The origin is the cell index times the cell size plus the map offset. For example, cellX 2,
    // readOffset 16 and offsetX 5 give 37. The short cast wraps any result above 32767.
    this.originX = (short) (cellX * this.readOffset + map.offsetX);
    this.originY = (short) (cellY * this.writeOffset + map.offsetY);
  }

  @Override
  public final TimedEntity getTile(byte layerIndex, short x, short y)
  {
    if (this.cells != null)
    {
      // Coordinates at or past readOffset or writeOffset give null rather than an array index
      // exception.
      if ((x >= 0) && (y >= 0) && (layerIndex < this.cells.length) && (x < this.readOffset) && (y < this.writeOffset))
        return this.cells[layerIndex][x][y];
      else
        return null;
    }
    else
      throw new RuntimeException("Not properly init");
  }

  @Override
  public final short getWidth()
  {
    return this.originX;
  }

  @Override
  public final short getHeight()
  {
    return this.originY;
  }

  @Override
  public final Packet getPalette()
  {
    return this;
  }
}
