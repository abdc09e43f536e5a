package app.ui;

/**
 * Registers itself with CacheService during construction. walkable is computed once from baseType,
 * variant and subVariant, so later changes to variant or subVariant do not update it.
 */
public abstract class TileLayer3 implements Disposable {

  public final byte baseType;

  public byte variant;

  public byte subVariant;

  public byte orientation;
  public RouteMode routeMode = RouteMode.ROUTE;

  public LevelGroup routeRule = LevelGroup.LEVEL0;

  public WeatherType owner;
  public boolean      dirty;
  /** The channel the player is on (PlayerStateNotifier); the code doesn't give what sets it. */
  public byte         currentChannel;

  /** DuelConfirmDialog's test of the player's map (map level 10, state 1): taken as the variant (a guess; the code doesn't give it). */
  public final byte getState() {
    return this.variant;
  }

  /** ChannelWidget3's name of currentChannel. */
  public final byte getIndex() {
    return this.currentChannel;
  }
  public int          xOffset;
  public int          yOffset;
  public final Flag2 registration;
  public final boolean  walkable;

  public final Event3[] neighbors = new Event3[4];

  public TileLayer3(
    final byte baseType,
    final byte variant,
    final byte subVariant,
    final byte orientation) {
    this.baseType = baseType;
    this.variant = variant;
    this.subVariant = subVariant;
    this.orientation = orientation;
    this.registration = CacheService.getInstance().register(this);
    this.walkable = Decompressor.isWalkable(baseType, variant, subVariant);
  }

  /**
   * Moves one cell per recursive call, so recursion depth equals the step count. Direction 0 means
   * y+1, 1 means y-1, 2 means x-1 and 3 means x+1; any other value throws. It follows neighbor
   * links when the cell has them and otherwise creates a tile at the new coordinates.
   */
  public final Event3 walk(
    Event3 cell,
    short x,
    short y,
    byte direction,
    int steps) {
    if (cell == null || steps == 0) {
      return cell;
    } else {
      // a negative step count walks the opposite way
      if (steps < 0) {
        direction = Decompressor.opposite(direction);
        steps = Math.abs(steps);
      }
      switch (direction) {
      case 0:
        y++;
        break;
      case 1:
        y--;
        break;
      case 2:
        x--;
        break;
      case 3:
        x++;
        break;
      default:
        throw new RuntimeException("Invalid direction");
      }
      final Event3 next;
      if (cell.hasNeighbors()) {
        next = cell.getNeighbor(direction);
      } else {
        // makeTile discards z, so created tiles always sit at z 0.
        next = this.makeTile(x, y, cell.getTime());
      }
      return this.walk(next, x, y, direction, steps - 1);

    }
  }

  public final byte getBaseType() {
    return this.baseType;
  }

  /** TrainerCard's name for getBaseType: the region, whose badge set the card shows. */
  public final byte getTileSet() {
    return this.baseType;
  }

  /**
   * Combines variant and subVariant into a single short key.
   */
  public final short getKey() {
    return ByteUtils.toShort(this.variant, this.subVariant);
  }

  public final boolean isRegistered() {
    return this.registration != null;
  }

  public final byte getOrientation() {
    return this.orientation;
  }

  /** The layer's level (the fourth constructor value: RoadBuilder's level, TileMap's depthLevel), as LevelWriter sends it. */
  public final byte getLevel() {
    return this.orientation;
  }

  public int getXOffset() {
    return this.xOffset;
  }

  public int getYOffset() {
    return this.yOffset;
  }

  /**
   * Whether the layer draws dark, as MapRenderer and MapScreen test it: a route rule other than
   * LEVEL0, or the flag FlagLevelPacket sets (EntityManager2.hasPendingUpdates asks every layer).
   */
  public final boolean needsUpdate() {
    return this.routeRule != LevelGroup.LEVEL0 || this.dirty;
  }

  /** Whether the layer is a route split into tiles (see TiledRouteBase). */
  public boolean hasTiles() {
    return false;
  }

  /** Whether the layer is under a roof (PartyFrame asks before offering a field move): an underground one. */
  public final boolean isIndoor() {
    return this.routeMode == RouteMode.UNDERGROUND;
  }

  public final boolean isWalkable() {
    return this.walkable;
  }

  public abstract short getSpan();

  public abstract Event3 getCell(int x, int y, int z);

  public final Event3 getTile(int x, int y, int z) {
    return getCell(x, y, z);
  }

  /**
   * The z argument is ignored.
   */
  public Event3 makeTile(final short x, final short y,
                                      final float z) {
    return this.getCell(x, y, 0);
  }

  public abstract boolean isOpaque();

  /**
   * Walks from the cell's own x and y. A null cell or zero steps returns the cell unchanged.
   */
  public final Event3 moveTile(
    Event3 cell,
    byte direction,
    int steps) {
    if (cell == null || steps == 0) {
      return cell;
    } else {
      return this.walk(cell, cell.getX(), cell.getY(), direction, steps);
    }
  }

  public void onTileChanged(Event3 cell) {
  }

  @Override
  public void dispose() {
  }

  public final Event3 tileAt(final int x, final int y) {
    return this.getCell(x, y, 0);
  }

  /**
   * The cell at x and y whose height is nearest z; a layer with one level has only level 0.
   */
  public Event3 findBestPoint(final short x, final short y, final float z) {
    return this.getCell(x, y, 0);
  }

  /** MoveAction's warp lookup: the node of that id (getNode's form). */
  public final Event3 getWarpCell(final byte warpId, final short x, final short y) {
    return getNode(warpId, x, y);
  }

  /** The cell steps away from cell toward facing, following the cells' neighbour links (as MoveController walks them); null off the layer. */
  public final Event3 getNeighbour(Event3 cell, byte facing, int steps) {
    for (int i = 0; i < steps && cell != null; i++) {
      cell = cell.getNeighbor(facing);
    }
    return cell;
  }

  public Event3 getNode(
    final byte typeCode, final short variant1, final short variant2) {
    return null;
  }

  public Event3 pickTile(final float x, final float y, final float z) {
    return null;
  }

  public abstract String describe();

  /** The layer's size in tiles where it gives one (TileMap's, MapLevel's grid); 0 for a layer that doesn't. */
  public int getWidth() {
    return 0;
  }

  public int getHeight() {
    return 0;
  }

  public int getWeight() {
    return 0;
  }

  public int getDepth() {
    return 0;
  }

  public boolean isPassable() {
    return false;
  }

  /** Cells of this layer that carry effects; a layer that draws cells by list keeps them. */
  public void addListener(Event3 cell) {
  }

  public Bag<Event3> getListeners() {
    return null;
  }

  /** Whether the layer has finished loading; one that doesn't load in parts always has. */
  public boolean isFinished() {
    return true;
  }

  /** What the layer's cartridge finds for its route (TiledRouteBase); none for a plain layer. */
  public UnitInfo getRouteSet() {
    return null;
  }

  public Bag getContainer() {
    return null;
  }

  public SceneLayer getBody() {
    return null;
  }

  public byte getKind() {
    return this.baseType;
  }

  /** Whether GameHandler.updateStatus shows the radio overlay on this layer (the code doesn't give which layers do; none by default, like its neighbours). */
  public boolean isSolid() {
    return false;
  }

  public boolean isTemporary() {
    return false;
  }

  public boolean isBlocked() {
    return false;
  }
}
