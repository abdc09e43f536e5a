/*
 * Board-level entity manager that owns three pieces. When built, it attaches one shared placement
 * rule to every grid cell with tile id 44. Each update refreshes the pieces before the base update
 * runs. processShorts sets a piece's position and rotation from a short-array message.
 */
package app.ui;

public final class BoardLevel extends EntityManager {
  public static final short[][] ROTATE_OFFSETS = new short[][]{
    {-2, -3},
    {2, -3},
    {-3, -2},
    {3, -2},
    {-3, 4},
    {3, 4},
    {-2, 5},
    {2, 5}
  };
  public static final short[][] MOVE_OFFSETS = new short[][]{
    {-2, -3},
    {1, -3},
    {-3, -2},
    {2, -2},
    {-3, 5},
    {2, 5},
    {-2, 6},
    {1, 6}
  };
  public static final short[][] FLIP_OFFSETS = new short[][]{{-2, -2}, {2, 4}};
  public static final short[][] SHIFT_OFFSETS = new short[][]{{-2, -2}, {1, 5}};
  /**
   * Indexed 0 to 2; each piece is given its own index at construction.
   */
  public final Piece[] pieces = new Piece[3];

  public BoardLevel(TiledRouteBase grid) {
    super(grid);

    for (byte index = 0; index < this.pieces.length; ++index) {
      this.pieces[index] = new Piece(this, index);
    }

    PlacementRule rule = new PlacementRule(this);
    // The variable named columns ends up holding the height, tile height times rows, while width
    // is columns times tile width, so both loops run over the full span in those units.
    int columns = grid.getTileWidth();
    int width = grid.getColumns() * columns;
    columns = grid.getTileHeight();
    columns *= grid.getRows();

    // The same PlacementRule instance is set on every matching cell, so any state it keeps is
    // shared by all of them.
    for (short cellX = 0; cellX < width; ++cellX) {
      for (short cellY = 0; cellY < columns; ++cellY) {
        Event3 cell;
        if ((cell = grid.getCell(cellX, cellY)).getTileId() == 44) {
          cell.setBehavior(rule);
        }
      }
    }
  }

  @Override
  public final void update(float delta) {
    // Pieces refresh their state before super.update runs.
    for (Piece piece : this.pieces) {
      piece.updateState();
    }

    super.update(delta);
  }

  @Override
  public final void processShorts(short[] data) {
    if (data.length >= 1) {
      // Used only when the first value is 4705, at least five values are present and data[1] is a
      // valid piece index (0 to 2); any other message is ignored.
      if (data[0] == 4705 && data.length >= 5 && data[1] >= 0 && data[1] < this.pieces.length) {
        Piece piece = this.pieces[data[1]];
        piece.center.x = data[2];
        piece.center.y = data[3];
        piece.rotation = data[4];
        // Angle is derived from rotation in quarter turns: rotation 1 gives -90 and rotation 2
        // gives -180. The target angle is set to the same value.
        piece.targetAngle = piece.angle = -90 * piece.rotation;
        Vector2 location = piece.location;
        Vector2 center = piece.center;
        // Coordinates are copied, so location and center stay separate vectors.
        location.x = center.x;
        location.y = center.y;
        piece.updateState();
      }
    }
  }
}
