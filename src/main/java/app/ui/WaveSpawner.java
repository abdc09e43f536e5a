/*
 * Sets up two mirrored lanes for context key 32, 33, 34 or 254, one for side 1 at lower X and one
 * for side 0 at higher X; any other key gets no lanes. Key 254 fills its lanes in the constructor,
 * while the others wait for a processShorts call whose first value is 308. Each update steers
 * every lane member with the lane's move commands and resets stopped actors that reach either Y
 * bound. About every 0.1 of accumulated time it may record a popup for a member.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps actors in per-zone lanes: each SpawnLane fills its column range once, then wraps actors
 * back to the start row when they leave the lane's Y range, and now and then shows a popup over
 * them.
 */
public final class WaveSpawner extends EntityManager {
    /**
     * Set by the first spawnFromTemplates call, so later calls return without adding actors.
     */
    public boolean spawned = false;
    public final ArrayList spawnEntries;
    /**
     * Range used for the popup text value: 27 to 47 by default and 48 to 57 for key 254.
     */
    public int minCount;
    public int maxCount;
    /**
     * Accumulates update deltas; popups are only considered in an update where it exceeds 0.1,
     * after which it resets to 0.
     */
    public float elapsed;
    /**
     * Time of each entity's last popup, keyed by entity id.
     */
    public final LongValueMap lastSeen;

    public WaveSpawner(final RoadBuilder context) {
        super(context);
        this.minCount = 27;
        this.maxCount = 47;
        this.elapsed = 0.0F;
        this.lastSeen = new LongValueMap();
        this.spawnEntries = new ArrayList();
        // Key 32: two lanes over X 13 to 15 and 16 to 18, Y 15 to 63, each with three template
        // ids.
        if (context.getKey() == 32) {
            final SpawnLane spawnEntry = new SpawnLane();
            spawnEntry.minX = 13;
            spawnEntry.maxX = 15;
            spawnEntry.minY = 15;
            spawnEntry.maxY = 63;
            spawnEntry.side = 1;
            spawnEntry.templateIds = new short[] { 52, 53, 155 };
            spawnEntries.add(spawnEntry);
            final SpawnLane spawnEntry2 = new SpawnLane();
            spawnEntry2.minX = 16;
            spawnEntry2.maxX = 18;
            spawnEntry2.minY = 15;
            spawnEntry2.maxY = 63;
            spawnEntry2.side = 0;
            spawnEntry2.templateIds = new short[] { 52, 53, 155 };
            spawnEntries.add(spawnEntry2);
        }
        else if (context.getKey() == 33) {
            final SpawnLane spawnEntry18 = new SpawnLane();
            spawnEntry18.minX = 13;
            spawnEntry18.maxX = 15;
            spawnEntry18.minY = 7;
            spawnEntry18.maxY = 63;
            spawnEntry18.side = 1;
            spawnEntry18.templateIds = new short[] { 52, 53 };
            spawnEntries.add(spawnEntry18);
            final SpawnLane spawnEntry19 = new SpawnLane();
            spawnEntry19.minX = 16;
            spawnEntry19.maxX = 18;
            spawnEntry19.minY = 7;
            spawnEntry19.maxY = 63;
            spawnEntry19.side = 0;
            spawnEntry19.templateIds = new short[] { 52, 53 };
            spawnEntries.add(spawnEntry19);
        }
        else if (context.getKey() == 34) {
            final SpawnLane spawnEntry20 = new SpawnLane();
            spawnEntry20.minX = 11;
            spawnEntry20.maxX = 15;
            spawnEntry20.minY = 10;
            spawnEntry20.maxY = 63;
            spawnEntry20.side = 1;
            spawnEntry20.templateIds = new short[] { 52, 53, 44 };
            // The key 34 lanes are wider and set stepY to 6, the base gap between spawned rows.
            spawnEntry20.stepY = 6;
            spawnEntries.add(spawnEntry20);
            final SpawnLane spawnEntry21 = new SpawnLane();
            spawnEntry21.minX = 16;
            spawnEntry21.maxX = 20;
            spawnEntry21.minY = 10;
            spawnEntry21.maxY = 63;
            spawnEntry21.side = 0;
            spawnEntry21.templateIds = new short[] { 52, 53, 44 };
            spawnEntry21.stepY = 6;
            spawnEntries.add(spawnEntry21);
        }
        else if (context.getKey() == 254) {
            final SpawnLane spawnEntry22 = new SpawnLane();
            spawnEntry22.minX = 10;
            spawnEntry22.maxX = 14;
            spawnEntry22.minY = 24;
            spawnEntry22.maxY = 180;
            spawnEntry22.side = 1;
            spawnEntry22.templateIds = new short[] { 62 };
            spawnEntry22.stepY = 6;
            // Both zone 254 lanes share the same four move commands; the other zones leave these
            // fields unset, so update passes whatever default SpawnLane holds.
            final MoveCommand reverseMove = MoveCommand.UP;
            spawnEntry22.reverseMove = reverseMove;
            final MoveCommand forwardMove = MoveCommand.DOWN;
            spawnEntry22.forwardMove = forwardMove;
            final MoveCommand rightMove = MoveCommand.LEFT;
            spawnEntry22.rightMove = rightMove;
            final MoveCommand leftMove = MoveCommand.RIGHT;
            spawnEntry22.leftMove = leftMove;
            spawnEntries.add(spawnEntry22);
            final SpawnLane spawnEntry23 = new SpawnLane();
            spawnEntry23.minX = 16;
            spawnEntry23.maxX = 20;
            spawnEntry23.minY = 24;
            spawnEntry23.maxY = 180;
            spawnEntry23.side = 0;
            spawnEntry23.templateIds = new short[] { 62 };
            spawnEntry23.stepY = 6;
            spawnEntry23.reverseMove = reverseMove;
            spawnEntry23.forwardMove = forwardMove;
            spawnEntry23.rightMove = rightMove;
            spawnEntry23.leftMove = leftMove;
            spawnEntries.add(spawnEntry23);
            // Key 254 raises the popup range and fills its lanes at once instead of waiting for
            // command 308.
            minCount = 48;
            maxCount = 57;
            spawnFromTemplates();
        }
    }
    
    @Override
    public final void update(final float n) {
        super.update(n);
        this.elapsed += n;
        final Iterator iterator = spawnEntries.iterator();
        while (iterator.hasNext()) {
            final SpawnLane spawnEntry = (SpawnLane) iterator.next();
            for (final ActorState actorState : (ArrayList<ActorState>) spawnEntry.members) {
                MoveCommand moveCommand = null;
                // When the cell one step in the lane's side direction and the actor's own cell
                // (direction -1) both test true, a stopped actor gets the lane's forward move on
                // side 0 or its reverse move on side 1.
                if (this.isBlocked(spawnEntry.side, actorState.template.x, actorState.template.y) && this.isBlocked((byte)(-1), actorState.template.x, actorState.template.y)) {
                    if (!actorState.pathing.isMoving) {
                        if (spawnEntry.side == 0) {
                            moveCommand = spawnEntry.forwardMove;
                        }
                        else {
                            moveCommand = spawnEntry.reverseMove;
                        }
                    }
                }
                else if (actorState.pathing.actionQueue.isEmpty()) {
                    if (spawnEntry.side == 0) {
                        if (this.isBlocked((byte)3, actorState.template.x, actorState.template.y) && actorState.template.x <= spawnEntry.maxX) {
                            moveCommand = spawnEntry.leftMove;
                        }
                        else if (this.isBlocked((byte)2, actorState.template.x, actorState.template.y) && actorState.template.x >= spawnEntry.minX) {
                            moveCommand = spawnEntry.rightMove;
                        }
                    }
                    else if (this.isBlocked((byte)2, actorState.template.x, actorState.template.y) && actorState.template.x >= spawnEntry.minX) {
                        moveCommand = spawnEntry.rightMove;
                    }
                    else if (this.isBlocked((byte)3, actorState.template.x, actorState.template.y) && actorState.template.x <= spawnEntry.maxX) {
                        moveCommand = spawnEntry.leftMove;
                    }
                }
                if (moveCommand != null) {
                    actorState.pathing.enqueueActions(moveCommand);
                }
                // Actors still moving skip both the Y reset and the popup logic in this update.
                if (actorState.pathing.isMoving) {
                    continue;
                }
                // An actor at or past either Y bound is reset to a random X in the lane at the
                // side's start row: minY for side 0, maxY for side 1. For example, with key 32 a
                // side 0 actor reaching y 63 goes back to y 15.
                if (actorState.template.y >= spawnEntry.maxY) {
                    actorState.template.setState(false, (short)RandomUtil.range(spawnEntry.minX, spawnEntry.maxX), (spawnEntry.side != 0) ? spawnEntry.maxY : spawnEntry.minY, (byte)0, spawnEntry.side);
                }
                else if (actorState.template.y <= spawnEntry.minY) {
                    actorState.template.setState(false, (short)RandomUtil.range(spawnEntry.minX, spawnEntry.maxX), (spawnEntry.side != 0) ? spawnEntry.maxY : spawnEntry.minY, (byte)0, spawnEntry.side);
                }
                // No popup is considered until elapsed, including this update's delta, exceeds
                // 0.1.
                if (this.elapsed <= 0.1f) {
                    continue;
                }
                // An actor shows a popup at random, at most once per 10000 clock units
                final long now = Clock.now;
                final int index = this.lastSeen.indexOf(actorState.entityId);
                // An entity with no entry uses the map's default value as its last time.
                final long lastTime = index < 0 ? this.lastSeen.defaultValue : this.lastSeen.values[index];
                if (now - lastTime <= 10000L) {
                    continue;
                }
                // After the 10000 wait, each eligible check has a 1 in 20 chance.
                if (RandomUtil.nextInt(20) != 0) {
                    continue;
                }
                this.lastSeen.putValue(actorState.entityId, Clock.now);
                // The recorded text includes a RandomUtil.range value from minCount to maxCount.
                GameGlobals.effectState.record(actorState.entityId, Text.format((byte)2, ServerMessages.POPUP, 159, RandomUtil.range(this.minCount, this.maxCount), Text.PREFIX_KEY));
            }
        }
        // The reset comes after the loop, so every member in every lane sees the same elapsed
        // value during one update.
        if (this.elapsed > 0.1f) {
            this.elapsed = 0.0f;
        }
    }
    
    @Override
    public final void processShorts(final short[] array) {
        // Empty input is ignored; only a first value of 308 starts spawning, which does nothing
        // after the first fill.
        if (array.length < 1) {
            return;
        }
        if (array[0] == 308) {
            this.spawnFromTemplates();
        }
    }
    
    /**
     * Shifts the cell by direction b (0: y+1, 1: y-1, 2: x-1, 3: x+1, any other value: unchanged)
     * and returns false if the player stands there; otherwise it returns true when
     * containsMatching(0, cell) is false.
     */
    public final boolean isBlocked(final byte b, int n, int n2) {
        switch (b) {
            case 0: {
                ++n2;
                break;
            }
            case 1: {
                --n2;
                break;
            }
            case 2: {
                --n;
                break;
            }
            case 3: {
                ++n;
                break;
            }
        }
        final Event3 point = this.context.getCell(n, n2, 0);
        if (GameGlobals.gameWorld.player != null && GameGlobals.gameWorld.player.template.x == n && GameGlobals.gameWorld.player.template.y == n2) {
            return false;
        }
        return !GameGlobals.gameWorld.containsMatching((byte)0, point);
    }
    
    /**
     * Walks each lane from minY while n is at most maxY - 10. Each step creates one actor at a
     * random X in the lane with a random template id from the lane, puts it in the world entities
     * under a new key and adds it to the lane members. n then advances by stepY plus
     * RandomUtil.range(0, 2). With key 34 (minY 10, maxY 63, stepY 6), rows start at 10 and stop
     * once n passes 53.
     */
    public final void spawnFromTemplates() {
        if (spawned) {
            return;
        }
        spawned = true;
        final Iterator iterator = spawnEntries.iterator();
        while (iterator.hasNext()) {
            final SpawnLane spawnEntry = (SpawnLane) iterator.next();
            short n = spawnEntry.minY;
            while (n <= spawnEntry.maxY - 10) {
                final EntityData entityData = new EntityData(context.baseType, context.variant, context.subVariant, false, (short)RandomUtil.range(spawnEntry.minX, spawnEntry.maxX), n, (byte)0, spawnEntry.side);
                final CacheKey2 key = Services.current().createContext();
                final byte mapGroup = context.baseType;
                final short[] templateIds = spawnEntry.templateIds;
                final ExtendedCommandPacket wildActor = new ExtendedCommandPacket(key, mapGroup, templateIds[RandomUtil.nextInt(templateIds.length)], spawnEntry.side, entityData, SpawnDefaults.DEFAULT_A, SpawnDefaults.DEFAULT_B);
                GameGlobals.gameWorld.entities.put(key, wildActor);
                spawnEntry.members.add(wildActor);
                n += (short)(spawnEntry.stepY + RandomUtil.range(0, 2));
            }
        }
    }
}
