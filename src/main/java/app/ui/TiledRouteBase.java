/*
 * Base class for a tiled map layer tied to a world segment. loadTiles resolves the tileset and
 * sizes the per-tile arrays. sourceAt then loads each tile on demand through the subclass's
 * loadTile. pointInTile converts world coordinates into a tile and a local position, and
 * findBestPoint chooses among the layer's variants. setCurrentSegment and getSpan use the current
 * segment, the game clock and global flags to choose which loop starts.
 */
package app.ui;

import java.util.Collection;

public abstract class TiledRouteBase extends TileLayer3 {
    public final RomCartridge world;
    public final MappingTable loader;
    public short routeId;
    public MapLayers tileset;
    public int tileCountX;
    public int tileCountY;

    public boolean hasTiles;
    public Cell3 currentSegment;
    public UnitInfo routeSet;
    public int variantCount;
    /**
     * The three arrays below are indexed [tileX][tileY] and sized [tileHeight][tileDepth] from the
     * tileset. They stay null until loadTiles runs.
     */
    public Cell3[][] tileSegments;
    public Parent[][] tileData;
    public boolean[][] tileLoaded;
    public boolean finished;
    public Bag<Event3> listeners;

    public TiledRouteBase(RomCartridge world, short segmentId, byte category, short routeId, MappingTable loader) {
        // The segment id is split into its low and high bytes for the superclass.
        super(world.getMapperType(), ByteUtils.lowByte(segmentId), ByteUtils.highByte(segmentId), category);
        this.tileCountX = 0;
        this.tileCountY = 0;
        this.hasTiles = false;
        this.currentSegment = null;
        this.routeSet = null;
        this.variantCount = 1;
        this.tileSegments = null;
        this.tileData = null;
        this.tileLoaded = null;
        this.finished = false;
        this.world = world;
        this.currentSegment = this.world.getBank(segmentId);
        this.routeSet = this.world.findUnit(this.currentSegment.routeKey);
        this.routeMode = RouteMode.ROUTE;
        this.routeId = routeId;
        this.loader = loader;
        // The offsets copy tileCountX and tileCountY at this point, so both are 0.
        this.xOffset = this.tileCountX;
        this.yOffset = this.tileCountY;
    }

    /** ModelScene's scene id, which picks the model's second layer: the route id (a guess; the code doesn't say). */
    public final short getSceneId() {
        return this.routeId;
    }

    @Override
    public final boolean isFinished() {
        return this.finished;
    }

    public void loadTiles() {
        short spriteId = this.routeId;
        // A routeId below 1 falls back to the segment's defaultRouteId.
        if (spriteId < 1) {
            spriteId = this.currentSegment.defaultRouteId;
        }
        final MapLayers tileset = this.world.getSprite(spriteId);
        this.tileset = tileset;
        // Tiles count as present only when the tileset exists and has levels; tileSegments is
        // allocated only in that case.
        this.hasTiles = (tileset != null && tileset.levels != null);
        if (this.hasTiles) {
            this.tileSegments = new Cell3[tileset.tileHeight][tileset.tileDepth];
        }
        // These arrays are sized from the tileset even when hasTiles is false, and are empty when
        // there is no tileset.
        final int rows = (tileset != null) ? tileset.tileHeight : 0;
        final int cols = (tileset != null) ? tileset.tileDepth : 0;
        this.tileData = new Parent[rows][cols];
        this.tileLoaded = new boolean[rows][cols];
    }

    public abstract void loadTile(final short tileX, final short tileY);

    @Override
    public final boolean hasTiles() {
        return this.hasTiles;
    }

    public void setCurrentSegment(final Cell3 currentSegment) {
        // Passing the segment that is already current does nothing, so no reset, no entity refresh
        // and no loop restart take place.
        if (this.currentSegment == currentSegment) {
            return;
        }
        currentSegment.reset();
        this.currentSegment = currentSegment;
        final short packedId = currentSegment.packedId;
        // The low byte becomes variant and the high byte becomes subVariant, which is the pair
        // ZoneMatchCondition compares.
        final byte lowByte = (byte) (packedId & 0xFF);
        final byte highByte = ByteUtils.highByte(packedId);
        this.variant = lowByte;
        this.subVariant = highByte;
        Entity2 player = null;
        final EntityManager2 gameWorld = GameGlobals.gameWorld;
        if (gameWorld != null) {
            // Every non-null entity's template is refreshed before routeSet is looked up again for
            // the new segment.
            for (final Entity2 entity : (Collection<Entity2>) gameWorld.entities.values()) {
                if (entity != null) {
                    entity.template.refresh();
                }
            }
            player = GameGlobals.gameWorld.player;
        }
        this.routeSet = this.world.findUnit(this.currentSegment.routeKey);
        if (!GameGlobals.hasActiveStage()) {
            // A visible player that is not hidden chooses the loop by template type 2, 3 or 4. Any
            // other type starts no loop, and only when there is no such player does the layer's
            // own span choose it.
            if (player != null && player.isVisible() && !player.isHidden()) {
                switch (player.template.type) {
                    case 2: {
                        GameGlobals.screenManager.startLoop((byte)2, (short)1013, true, false);
                        break;
                    }
                    case 3: {
                        GameGlobals.screenManager.startLoop((byte)3, (short)1151, true, false);
                        break;
                    }
                    case 4: {
                        GameGlobals.screenManager.startLoop((byte)4, (short)1014, true, false);
                        break;
                    }
                }
            } else {
                GameGlobals.screenManager.startLoop(this.baseType, this.getSpan(), true, false);
            }
        }
    }

    public final short getRouteId() {
        return this.tileset.tileWidth;
    }

    public final int getTileCountX() {
        return this.tileset.tileHeight;
    }

    public final int getTileCountY() {
        return this.tileset.tileDepth;
    }

    /** BoardLevel's names: tile width and height in pixels, columns and rows in tiles. */
    public final int getTileWidth() {
        return this.tileset.tileWidth;
    }

    public final int getTileHeight() {
        return this.tileset.tileHeight;
    }

    public final int getColumns() {
        return this.tileCountX;
    }

    public final int getRows() {
        return this.tileCountY;
    }

    /** BoardLevel's name for tileAt. */
    public final Event3 getCell(int x, int y) {
        return tileAt(x, y);
    }

    public final int getTileCountXField() {
        return this.tileCountX;
    }

    public final int getTileCountYField() {
        return this.tileCountY;
    }

    public final Cell3 getCurrentSegment() {
        return this.currentSegment;
    }

    public Cell3 segmentAt(final int tileX, final int tileY) {
        // Positions outside the array and empty cells both fall back to the current segment, so
        // the result is never null once currentSegment is set.
        if (this.hasTiles && tileX >= 0 && tileY >= 0 && tileX < this.tileSegments.length && tileY < this.tileSegments[tileX].length) {
            final Cell3 segment = this.tileSegments[tileX][tileY];
            return (segment == null) ? this.currentSegment : segment;
        }
        return this.currentSegment;
    }

    public final Parent sourceAt(final int tileX, final int tileY) {
        // tileData must be allocated by loadTiles before this runs.
        if (tileX < 0 || tileY < 0 || tileX >= this.tileData.length || tileY >= this.tileData[tileX].length) {
            return null;
        }
        if (!this.tileLoaded[tileX][tileY]) {
            // The loaded flag is set even if loadTile leaves the slot null, so an empty tile is
            // not loaded again.
            this.loadTile((short)tileX, (short)tileY);
            this.tileLoaded[tileX][tileY] = true;
        }
        return this.tileData[tileX][tileY];
    }

    @Override
    public final String describe() {
        return this.currentSegment.describe();
    }

    @Override
    public final short getSpan() {
        short labelId = 0;
        // Type 2 chooses by clock phase, and types 3 and 4 choose by season. When nothing matches,
        // 0 is returned.
        if (this.baseType == 2) {
            switch (Clock3.INSTANCE.getPhase().ordinal()) {
                case 0: {
                    labelId = this.currentSegment.morningId;
                    break;
                }
                case 1: {
                    labelId = this.currentSegment.dayId;
                    break;
                }
                case 2: {
                    labelId = this.currentSegment.eveningId;
                    break;
                }
                case 3: {
                    labelId = this.currentSegment.nightId;
                    break;
                }
            }
            // Label 1033 is always returned as 1034.
            if (labelId == 1033) {
                labelId = 1034;
            }
        }
        else if (this.baseType == 3 || this.baseType == 4) {
            // Season 1 chooses the winter label and season 2 the summer label; other seasons leave
            // 0.
            switch (SeasonTable.seasonByDay[Clock3.INSTANCE.getDate().dayIndex]) {
                case 1: {
                    labelId = this.currentSegment.winterId;
                    break;
                }
                case 2: {
                    labelId = this.currentSegment.summerId;
                    break;
                }
            }
            final GameClient versionInfo = GameGlobals.versionInfo;
            if (this.baseType == 4 && versionInfo != null) {
                // For type 4, a global flag can override the season label for the listed packed
                // segment ids.
                switch (this.currentSegment.packedId) {
                    case 96: {
                        if (versionInfo.cooldowns.isFlagSet((byte)4, (short)2451)) {
                            labelId = 1091;
                        }
                        break;
                    }
                    case 102:
                    case 104: {
                        if (versionInfo.cooldowns.isFlagSet((byte)4, (short)2451)) {
                            labelId = 1090;
                        }
                        break;
                    }
                    case 112:
                    case 186:
                    case 187:
                    case 188:
                    case 189:
                    case 190: {
                        if (versionInfo.cooldowns.isFlagSet((byte)4, (short)2459)) {
                            labelId = 1094;
                        }
                        break;
                    }
                }
            }
        }
        return labelId;
    }

    @Override
    public final Event3 getCell(final int x, final int y, final int variant) {
        return this.pointInTile((byte)variant, (short)x, (short)y);
    }

    @Override
    public final Event3 findBestPoint(final short x, final short y, final float target) {
        // With a single variant, the variant-0 cell is returned without any comparison.
        if (this.variantCount == 1) {
            return this.pointInTile((byte)0, x, y);
        }
        Event3 best = this.pointInTile((byte)0, x, y);
        for (byte variant = 1; variant < this.variantCount; ++variant) {
            final Event3 candidate = this.pointInTile(variant, x, y);
            if (candidate != null && !candidate.isBlocked()) {
                // An unblocked candidate replaces best when best is null or blocked, or when the
                // candidate's time is closer to the target. A candidate whose time lies within
                // 0.005 of best's time never replaces it, even if best is blocked. For example,
                // with target 10 and best at 12, a candidate at 10.5 wins but a candidate at
                // 12.003 does not.
                if ((best == null || best.isBlocked() || Math.abs(target - best.getTime()) > Math.abs(target - candidate.getTime()))
                        && (best == null || !(Math.abs(best.getTime() - candidate.getTime()) < 0.005f))) {
                    best = candidate;
                }
            }
        }
        return best;
    }

    @Override
    public final UnitInfo getRouteSet() {
        return this.routeSet;
    }

    @Override
    public final void addListener(final Event3 event3) {
        // The listener bag is created on first use, so getListeners returns null before any call.
        if (this.listeners == null) {
            this.listeners = new Bag<Event3>(false, 32);
        }
        // Events are compared by identity, so the same event is never stored twice.
        if (this.listeners.contains(event3, true)) {
            return;
        }
        this.listeners.add(event3);
    }

    @Override
    public final Bag<Event3> getListeners() {
        return this.listeners;
    }

    /**
     * WorldMap's and Connector's form of findBestPoint: the cell at tile x, y whose height is
     * nearest z. The fourth argument is always null in the code and isn't read.
     */
    public final TimedEntity createTimed(float x, float y, float z, Object unused) {
        return (TimedEntity) findBestPoint((short) x, (short) y, z);
    }

    public final TimedEntity createSlot(float x, float y, float z, Object unused) {
        // Same lookup as createTimed.
        return createTimed(x, y, z, unused);
    }

    /** PlatformController's form of pointInTile: the cell as its tile holds it. */
    public final TimedEntity findEntity(byte variant, final short x, final short y) {
        return (TimedEntity) pointInTile(variant, x, y);
    }

    public final Event3 pointInTile(byte variant, final short x, final short y) {
        // Tile sizes below 1 return null, which also prevents division by zero below.
        if (this.tileCountX < 1 || this.tileCountY < 1) {
            return null;
        }
        // A negative variant is read as variant 0.
        if (variant < 0) {
            variant = 0;
        }
        // Coordinates are shifted by the tileset offset, then divided for the tile and taken
        // modulo for the position inside it. With an offset of 16 and a tile size of 8, x = 35
        // gives local 19, tile 2 and in-tile position 3.
        final short localX = (short) (x - this.tileset.offsetX);
        final short localY = (short) (y - this.tileset.offsetY);
        final Parent tile = this.sourceAt(localX / this.tileCountX, localY / this.tileCountY);
        if (tile == null) {
            return null;
        }
        return tile.getTile(variant, (short)(localX % this.tileCountX), (short)(localY % this.tileCountY));
    }
}
