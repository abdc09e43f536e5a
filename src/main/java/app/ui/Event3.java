package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * A cell of a map layer at a grid position. Each kind of cell (block, tile, timed and slotted
 * entries, grid nodes) answers only what it holds; the rest reads as absent here. Movement asks
 * the cell's behaviour whether an entity may enter or pass.
 */
public abstract class Event3 {
    public final short baseX;
    public final short baseY;

    public Event3(short x, short y) {
        this.baseX = x;
        this.baseY = y;
    }

    public short getX() {
        return this.baseX;
    }

    public short getY() {
        return this.baseY;
    }

    /** The layer that holds this cell. */
    public abstract TileLayer3 getMap();

    /** Effects drawn on this cell (marks, particles) until they report ready. */
    public final Bag effects = new Bag(false, 4);

    /** Adds an effect and has the layer keep this cell among the ones with effects. */
    public final void addEffect(Effect3 effect) {
        this.effects.add(effect);
        this.getMap().addListener(this);
    }

    /** The last wait posted on this cell (ClockLimitRule posts them through post). */
    public Effect3 wait;

    /** Posts a wait on this cell: it is kept among the cell's effects until it is ready. */
    public final void post(Effect3 wait) {
        this.wait = wait;
        addEffect(wait);
    }

    /** Whether a wait posted on this cell is still running. */
    public final boolean hasWait() {
        return this.wait != null && !this.wait.isReady();
    }

    /** Drops the effects that have run out, and tells whether any are left. */
    public final boolean hasEffects() {
        for (int i = this.effects.size - 1; i >= 0; i--) {
            if (((Effect3) this.effects.get(i)).isReady()) {
                this.effects.removeAt(i);
            }
        }
        return this.effects.size > 0;
    }

    public TileBehavior getBehavior() {
        return PacketRegistry3.defaultBehavior;
    }

    public void setBehavior(TileBehavior behavior) {
        throw new UnsupportedOperationException("behaviour is fixed for " + this.getClass().getSimpleName());
    }

    /**
     * Marked by the tile rules as they check the cell's object (CanMoveRule's and TargetRule2's
     * markDirty); the code gives nothing that reads it.
     */
    public boolean dirty;

    public void markDirty() {
        this.dirty = true;
    }

    /**
     * FlagRule's check on the cell a move starts from: the player stands on it, so the moving
     * entity is the player's.
     */
    public boolean isPlayerControlled() {
        Entity2 player = GameGlobals.gameWorld == null ? null : GameGlobals.gameWorld.player;
        return player != null && player.template.x == getX() && player.template.y == getY()
                && player.template.findDefinition() == getMap();
    }

    /** Whether the entity may step from source onto this cell. */
    public boolean tryEnter(Event3 source, Entity2 entity, byte direction, byte mode) {
        return this.getBehavior().canEnter(source, entity, direction);
    }

    /** Whether this cell stops the entity passing in the given direction. */
    public boolean tryPass(Event3 source, Entity2 entity, byte direction, byte mode) {
        return this.getBehavior().isBlocking(source, entity, direction, mode);
    }

    /** Whether a step may leave this cell in the given direction (GameHandler asks the source cell): its side isn't locked. */
    public boolean accepts(byte direction) {
        return !this.getBehavior().isLocked(direction);
    }

    /** Whether this cell's behaviour is walkable, as GameClient asks it (GameHandler asks the cell). */
    public boolean isWalkable() {
        return this.getBehavior().isWalkable();
    }

    /** The move this cell forces on an entity standing on it, or null. */
    public MoveCommand moveCommandFor(Entity2 entity) {
        return this.getBehavior().createTicker();
    }

    public short getTileId() {
        return 0;
    }

    public short getTileVariant() {
        return 0;
    }

    public byte getCode() {
        return (byte) this.getTileId();
    }

    public byte getKind() {
        return 0;
    }

    public byte getState() {
        return 0;
    }

    public void setState(byte state, short id) {
    }

    /** The charge state ChargeFilter sets on the cell (the code gives nothing that reads it). */
    public Object chargeState;

    public final void setState(Object state) {
        this.chargeState = state;
    }

    /** ItemCollisionHandler's name for setState (the state byte first). */
    public final void setTile(short state, short id) {
        this.setState((byte) state, id);
    }

    public byte getMetadata() {
        return 0;
    }

    public TextureFrameSet getType() {
        return null;
    }

    public byte getBaseId() {
        return 0;
    }

    public byte getLightLevel() {
        return 0;
    }

    public byte getPressure() {
        return 0;
    }

    public byte getFlags() {
        return 0;
    }

    public byte getLevel() {
        return 0;
    }

    public boolean isFirstFlagSet() {
        return (this.getFlags() & 1) != 0;
    }

    /** Height of the cell's surface; cells without their own height sit at 0. */
    public float getTime() {
        return 0.0F;
    }

    public void setTime(float time) {
    }

    /** WorldMap's names for getTime and setTime (it raises and lowers cells with its platforms). */
    public float getOffset() {
        return getTime();
    }

    public void setOffset(float height) {
        setTime(height);
    }

    /** PacketReader's name for getTime: the surface height a record's weight is matched against. */
    public final float getWidgetType() {
        return getTime();
    }

    /** Whether the cell carries its own surface height. */
    public boolean isTimed() {
        return false;
    }

    /**
     * Whether a unit on this cell stands at the cell's centre (x + 0.5, y + 0.5) rather than on its
     * corner, as GameClient, MoveAction and MoveController place it. The code doesn't say which
     * cells are centred; a plain cell is not.
     */
    public boolean isCentered() {
        return false;
    }

    public boolean isSolid() {
        return false;
    }

    public boolean isAir() {
        return false;
    }

    public boolean isTransparent() {
        return true;
    }

    /** Whether the cell stops every step onto it. */
    public boolean isBlocked() {
        return false;
    }

    /** Whether the cell is water for a unit on the given level (swimmers surface off it). */
    public boolean isClimbable(byte level) {
        return false;
    }

    public boolean isDamaging() {
        return false;
    }

    public boolean isPassable(byte mode) {
        return true;
    }

    public boolean canMerge(byte viewDistance) {
        return false;
    }

    public boolean isOccupied() {
        return this.isClimbable((byte) 0);
    }

    /** Special cells are the nodes a layer keeps apart from its grid (see TileLayer3.getNode). */
    public boolean isSpecial() {
        return this instanceof GridNode;
    }

    /** Linked cells: only cells that keep links have them; the layer makes the others. */
    public boolean hasNeighbors() {
        return false;
    }

    public Event3 getNeighbor(byte edge) {
        return null;
    }

    public void setNeighbor(byte edge, TimedEntity entry) {
        throw new UnsupportedOperationException("no links on " + this.getClass().getSimpleName());
    }

    /** Exact position (x, height, z) of cells placed off the grid; null for grid cells. */
    public Vector3 getPosition() {
        return null;
    }

    public boolean hasExactPosition() {
        return this.getPosition() != null;
    }

    public float getScale() {
        return 1.0F;
    }

    public float getWidth() {
        return 1.0F;
    }

    /** ExpiringParticleEffect's third extent beside getWidth; the code doesn't give it, so 1 like the width. */
    public float getDepth() {
        return 1.0F;
    }

    public float getOffsetY() {
        return 0.0F;
    }

    public float getRotation() {
        return 0.0F;
    }

    /** SetEngineAction's name for getTime: the cell's height, as an entity's speed reads it. */
    public float getSpeed() {
        return this.getTime();
    }

    public short getLayer() {
        return 0;
    }

    public short getPriority() {
        return 0;
    }

    public short getShape() {
        return 0;
    }

    public byte getShapeByte() {
        return (byte) this.getShape();
    }

    public short getHeight() {
        return 0;
    }

    /*
     * The code doesn't give which cells are hidden, closed, active or delayed, nor a cell's facing:
     * a plain cell has the base values (round 8 policy; subclasses override).
     */

    /** ActionRule's check before it animates a cell: a cell without a tile (id 0) is empty (a guess). */
    public boolean isEmpty() {
        return this.getTileId() == 0;
    }

    /** The range ThresholdCondition compares with its area's diameter; 0 for a plain cell. */
    public float getRange() {
        return 0.0F;
    }

    /** Facing of the cell (Entity2 matches it against a template's facing); 0 for a plain cell. */
    public byte getFacing() {
        return 0;
    }

    /** Hidden cells show no particles (SpriteEffect, HighlightEffect). */
    public boolean isHidden() {
        return false;
    }

    /** Closed entries never receive a zone effect (ZoneEffect). */
    public boolean isOpen() {
        return true;
    }

    /** Whether effects skip this cell (GroundMarkerEffect); the code doesn't give it: a cell that isn't open. */
    public final boolean isSkipped() {
        return !isOpen();
    }

    /** An active cell supplies a roll angle (AvatarRenderer). */
    public boolean isActive() {
        return false;
    }

    /** Nothing is drawn while the cell is delayed (SkillAction). */
    public boolean delay() {
        return false;
    }
}
