/*
 * Grid tile with a pressure, flags, a level and a float weight that serves as its time. For
 * entering, passing and choosing a move, it first asks the map's scene layer for a record at its
 * position. A matching record makes applyTransition queue moves on the entity. Otherwise the tile
 * falls back to the behavior chosen by its level.
 */
package app.ui;

public final class Tile extends Event3 {

    public final TileLayer3 map;
    public final byte pressure;
    public final byte flags;
    public final byte level;
    public float weight;

    public Tile(TileLayer3 map, byte pressure, short posX, short posY, byte level, byte flags, float weight) {
        super(posX, posY);
        this.map = map;
        this.pressure = pressure;
        this.flags = flags;
        this.level = level;
        this.weight = weight;
    }

    @Override
    public final byte getPressure() {
        return this.pressure;
    }

    @Override
    public final TileLayer3 getMap() {
        return this.map;
    }

    @Override
    public final byte getFlags() {
        return this.flags;
    }

    @Override
    public final byte getLevel() {
        return this.level;
    }

    @Override
    public final boolean isFirstFlagSet() {
        return (this.flags & 1) != 0;
    }

    @Override
    public final TileBehavior getBehavior() {
        // Row 10 of the behavior table is indexed by level read as unsigned (0 to 255); an empty
        // slot falls back to the default behavior.
        TileBehavior tileBehavior = PacketRegistry3.INSTANCE.behaviors[10][this.level & 0xFF];
        return tileBehavior != null ? tileBehavior : PacketRegistry3.defaultBehavior;
    }

    @Override
    public final float getTime() {
        return this.weight;
    }

    @Override
    public final void setTime(float speedScale) {
        // Setting an equal value returns early and leaves the weight untouched.
        if (this.weight == speedScale) {
            return;
        }
        this.weight = speedScale;
    }

    @Override
    public final boolean isTimed() {
        return true;
    }

    @Override
    public final boolean tryEnter(Event3 source, Entity2 entity, byte direction, byte mode) {
        SceneLayer layer = this.map.getBody();
        if (layer != null) {
            // Whether this tile is a GridNode is passed to the lookup along with its position,
            // pressure and weight.
            AbstractDataRecord record = layer.findAt((Object) this instanceof GridNode, this.baseX, this.baseY, this.pressure,
                    this.weight);
            // A ready record whose kind equals the direction decides the result. If
            // applyTransition returns false, the behavior is not asked.
            if (record != null && record.isReady() && direction == record.kind) {
                return this.applyTransition(this, entity, record, direction);
            }
        }
        return this.getBehavior().canEnter(source, entity, direction);
    }

    @Override
    public final boolean tryPass(Event3 source, Entity2 entity, byte direction, byte mode) {
        SceneLayer layer = this.map.getBody();
        if (layer != null) {
            AbstractDataRecord record = layer.findAt((Object) this instanceof GridNode, this.baseX, this.baseY, this.pressure,
                    this.weight);
            // A record that is not ready applies only when the entity's speed is within 1.27 of
            // this tile's weight.
            if (record != null && !record.isReady() && Math.abs(this.weight - entity.getSpeed()) < 1.27f) {
                return this.applyTransition(this, entity, record, direction);
            }
        }
        return this.getBehavior().isBlocking(source, entity, direction, mode);
    }

    public final boolean applyTransition(Event3 target, Entity2 entity, AbstractDataRecord record, byte direction) {
        // A variantCode of -1 blocks the transition, and nothing is queued.
        if (record.variantCode == -1) {
            return false;
        }
        // Direction 1 maps to UP, 2 to LEFT, 3 to RIGHT, and any other value to DOWN.
        MoveCommand moveCommand = direction != 1 ? (direction != 2 ? (direction != 3 ? MoveCommand.DOWN
                : MoveCommand.RIGHT) : MoveCommand.LEFT) : MoveCommand.UP;
        // Some record states queue the move twice
        if (record.state != 3 && record.state <= 6) {
            // A single move is queued for states other than 3 up to 6; state 3 or anything above
            // 6, such as 7, gives two.
            entity.pathing.scheduleMove(target, true, new MoveCommand[]{moveCommand});
        } else {
            entity.pathing.scheduleMove(target, true, new MoveCommand[]{moveCommand, moveCommand});
        }
        return true;
    }

    @Override
    public final MoveCommand moveCommandFor(Entity2 entity) {
        // Like tryEnter, this falls back to the level-based behavior when the scene layer is absent.
        SceneLayer layer = this.map.getBody();
        AbstractDataRecord record = layer == null ? null : layer.findAt((Object) this instanceof GridNode, this.baseX, this.baseY, this.pressure,
                this.weight);
        // With no layer, no record or a ready record, the behavior creates the ticker.
        if (record == null || record.isReady()) {
            return this.getBehavior().createTicker();
        }
        // The kind mapping here differs from applyTransition: 0 gives UP, 2 gives RIGHT, 3 gives
        // LEFT, and the rest give DOWN.
        return record.isReady() ? null
                : (record.kind != 0 ? (record.kind != 2 ? (record.kind != 3 ? MoveCommand.DOWN
                : MoveCommand.LEFT) : MoveCommand.RIGHT) : MoveCommand.UP);
    }
}
