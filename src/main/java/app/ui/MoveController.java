/*
 * Tracks one unit's moves: it queues steps, gates them by time, checks and applies each step to
 * the unit's cell, and blends the drawn position from the old cell to the new one. Commands go
 * into actionQueue, and advanceQueue applies one of them once canAct allows. startAction picks the
 * destination cell and checks it with canStepOnto. It then rewrites the unit's template, stores
 * the start point in targetPos and pulls followers into the cell it left. updateInterpolation then
 * moves displayPos from targetPos toward the new cell over moveDelay milliseconds. Every timing
 * field is compared with Clock.now: busyUntil plus moveDelay, nextAllowedTime and lastCommandTime
 * together decide when the next step may start.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Each Entity2 holds one of these as its pathing, which is why other units' delays and queues are
 * reached through unit.pathing.
 */
public final class MoveController {
    public final Entity2 unit;
    /**
     * markBusy sets this to now plus its delay. canAct waits a further moveDelay past it, and
     * updateInterpolation measures idleTime from it. startAction zeroes it for some command kinds,
     * which removes this gate altogether.
     */
    public long busyUntil = 0L;
    /**
     * canAct refuses anything for 100 ms after this stamp.
     */
    public long lastCommandTime = 0L;
    /**
     * This is the origin of moveProgress in updateInterpolation. restoreState zeroes it.
     */
    public long moveStartTime = 0L;
    /**
     * startAction sets this to the start time plus cmd.delay, even when an actor only turns.
     */
    public long nextAllowedTime = 0L;
    public long lastStartTime = 0L;
    /**
     * markBusy moves this forward only after a pause of more than 250 ms, so timeSinceInput counts
     * from the start of a run of closely spaced moves.
     */
    public long lastInputTime = 0L;

    /**
     * Both are recomputed at the end of every updateInterpolation call.
     */
    public long idleTime;
    public long timeSinceInput;
    /**
     * This comes from cmd.slow. updateMoveDelay turns it into a 650 ms delay, and
     * updateInterpolation holds the height at its start value for the first half of a slow move.
     */
    public boolean isSlow = false;
    public boolean isHurried = false;
    /** Restricted pathing (MoveCostRule adds a first value of 500 for it); nothing in the code sets it. */
    public boolean restricted;

    /** RoomView sets it from a door animation's frame 34 on; the code gives nothing that reads it. */
    public boolean frozen;

    /**
     * This is the length of the drawn move in milliseconds and also the gap canAct keeps after
     * busyUntil. startAction overwrites it with each command's delay.
     */
    public int moveDelay = 150;
    /**
     * advanceQueue resets this to null when the queue runs dry, except that IDLE or WAIT stays set
     * on the player.
     */
    public MoveCommand currentAction = null;
    public long timerOffset = 0L;
    /**
     * canStepOnto refuses every step while this is above zero, and each accepted tryBeginTurn
     * lowers it by one.
     */
    public byte blockCount = 0;
    /** Set by the player's local step (GameClient.moveAlongPath): hopping a cell, pushing in place, last bump sound. */
    public boolean blocked, pushing;
    public long lastBumpTime;

    /**
     * startAction sets this. updateInterpolation clears it once the move's progress reaches 1, and
     * restoreState clears it too.
     */
    public boolean isMoving = false;

    /**
     * displayPos is what gets drawn. targetPos holds where the move started, and interpPos holds
     * where it ends.
     */
    public final Vector3 displayPos = new Vector3();
    public final Vector3 targetPos = new Vector3();
    public final Vector3 interpPos = new Vector3();

    /**
     * Once this is set, updateInterpolation takes the drawn position (or only its height) from
     * this model's transform.
     */
    public Drawable attachedModel = null;
    public boolean modelIsAttached = false;
    public final Vector3 modelOffset = new Vector3();

    /**
     * Every access locks on the list itself. advanceQueue casts each element to Base and hands it
     * this controller.
     */
    public final LinkedList actionQueue = new LinkedList<>();

    public MoveController(final Entity2 unit) {
        this.unit = unit;
    }

    /** The scale SetEngineAction hands to moveTo; nothing in the code changes it. */
    public float speedScale = 1.0F;

    /**
     * SetEngineAction's scripted move: the unit's cell becomes (x, y) and the shown place runs there
     * from where it stands (updateInterpolation, over moveDelay). Height follows the cell there; the
     * code gives no use of the curve or the scale.
     */
    public final void moveTo(short x, short y, float height, float curve, float scale) {
        // The blend starts from where the unit is drawn now rather than from its old cell.
        this.targetPos.set(this.displayPos);
        EntityData data = this.unit.template;
        // Only the coordinates change; the special flag, rotation and facing are passed back as
        // they were.
        data.setState(data.special, x, y, data.rotation, data.facing);
    }

    /**
     * Wraps a copy of the unit's data in a RecordWriter2, with both of its flags false, and sends
     * it on the shared connection. scheduleMove runs this after its commands are done.
     */
    public static void postStateSnapshot(EntityData snapshot) {
        RecordWriter2 msg = new RecordWriter2(snapshot, false, false);
        GameGlobals.versionInfo.connection.sendPacket(msg);
    }

    /**
     * Picks moveDelay by priority. A SnapshotAnimation copies its source's delay, and a positive
     * sort order from the terrain's behaviour comes next; both return at once, so neither reaches
     * the attachment or the parent. After that come these rules: slow gives 650, and hurried or
     * hidden gives 300. Visible gives 100. Locked gives 125 if the template type is 3 and the unit
     * is not flagged, else 75. Otherwise flagged gives 175 and the rest get 250. For example, a
     * locked, flagged unit of type 3 that is neither hidden nor visible gets 75.
     */
    public final void updateMoveDelay() {
        if ((unit instanceof SnapshotAnimation)) {
            SnapshotAnimation sub = (SnapshotAnimation) unit;
            Entity2 host = sub.source;
            moveDelay = host.pathing.moveDelay;
            return;
        }
        Event3 terrain = unit.template.resolveModel();
        if (terrain != null) {
            TileBehavior behavior = terrain.getBehavior();
            int sortOrder = behavior.getSortOrder(unit.isLocked());
            if (sortOrder > 0) {
                moveDelay = sortOrder;
                return;
            }
        }
        if (isSlow) {
            moveDelay = 650;
        } else {
            if (!isHurried && !unit.isHidden()) {
                if (unit.isVisible()) {
                    moveDelay = 100;
                } else {
                    if (unit.isLocked()) {
                        if ((unit.template.type == 3) && (!unit.isFlagged())) {
                            moveDelay = 125;
                        } else {
                            moveDelay = 75;
                        }
                    } else {
                        if (unit.isFlagged()) {
                            moveDelay = 175;
                        } else {
                            moveDelay = 250;
                        }
                    }
                }
            } else {
                moveDelay = 300;
            }
        }
        // This copies the delay to the attachment and the parent so that they keep pace with this
        // unit.
        if (unit.attachment != null) {
            unit.attachment.pathing.moveDelay = moveDelay;
        }
        Entity2 parent = unit.getParent();
        if (parent != null) {
            parent.pathing.moveDelay = moveDelay;
        }
    }

    /**
     * Pulls the unit's followers one cell along behind it; startAction passes the cell the unit is
     * leaving as dest.
     */
    public final void queueFollowMove(Entity2 mover, Event3 dest) {
        if (dest == null) {
            return;
        }
        Entity2 parent = mover.getParent();
        if (parent != null) {
            // The parent's cell is read before the first transfer. That transfer may run at once
            // and move the parent, and the attachment has to take the parent's old cell.
            Event3 parentCell = parent.template.resolveModel();
            queueTransferMove(mover, parent, dest);
            queueTransferMove(parent, mover.attachment, parentCell);
        } else {
            queueTransferMove(mover, mover.attachment, dest);
        }
    }

    /**
     * Moves target into dest only if target has nothing queued, so a follower that is still busy
     * skips this step rather than stacking it.
     */
    public final void queueTransferMove(Entity2 source, Entity2 target, Event3 dest) {
        if (target == null) {
            return;
        }
        if (target.pathing.actionQueue.isEmpty()) {
            Event3 targetFloor = target.template.resolveModel();
            // If no neighbour matches, the follower keeps the source's facing.
            byte facing = source.template.facing;
            if (targetFloor != null) {
                // face the neighbouring cell that leads to the destination
                for (byte d = 0; d < 4; d += 1) {
                    // moveTile with distance 1 gives the adjacent cell in direction d. A match
                    // means dest lies that way from the follower.
                    Event3 neighborEntry = targetFloor.getMap().moveTile(targetFloor, d, 1);
                    if (neighborEntry == dest) {
                        facing = d;
                        break;
                    }
                }
            }
            EntityData snapshot = new EntityData(
                dest.getMap().baseType,
                dest.getMap().variant,
                dest.getMap().subVariant,
                dest.isSpecial(),
                dest.getX(),
                dest.getY(),
                (dest.getLevel() < 0) ? unit.template.rotation : dest.getLevel(),
                facing
            );
            target.pathing.enqueueState(snapshot, (byte) 0);
            // The target's drawn position is refreshed first. Its queue then tries to advance,
            // which applies the new state at once if its canAct and the active renderer allow.
            target.pathing.updateInterpolation();
            target.pathing.advanceQueue();
        }
    }

    /** SetEngineAction's (setTimerStart) and MoveAction's (queueTimer) names for markBusy, as startAction starts a step. */
    public final void setTimerStart(long delay) {
        markBusy(delay);
    }

    public final void queueTimer(int delay) {
        markBusy(delay);
    }

    /**
     * Suppose busyUntil is 1000, moveDelay is 150 and now is 1500. Then 1500 - 1150 = 350, which
     * is more than 250, so lastInputTime becomes 1500. At now = 1300 the gap is only 150 and
     * lastInputTime stays where it was.
     */
    public final void markBusy(long delay) {
        long now = Clock.now;
        long prevBusyEnd = busyUntil + moveDelay;
        if ((now - prevBusyEnd) > 250) {
            lastInputTime = now;
        }
        busyUntil = now + delay;
    }

    /**
     * Adds an effect to the cell the unit just left. This happens only for an Entity that is
     * locked and neither hidden nor visible, and whose BIKE stat reads 17 or 40.
     */
    public final void applyVehicleEffect(Event3 groundCell) {
        if (!(unit instanceof Entity)) {
            return;
        }
        if (!unit.isLocked()) {
            return;
        }
        if (unit.isHidden() || unit.isVisible()) {
            return;
        }
        Appearance cmd = unit.getCommand();
        short slot = cmd.computeStat(EquipSlot.BIKE);
        if ((slot == 17) || (slot == 40)) {
            Effect3 ghostFx;
            byte kind = groundCell.getMap().baseType;
            // Maps whose base type passes isTailKind get a FloatingPrice for the slot; other maps
            // get an ItemEffect.
            if (SequenceKinds.isTailKind(kind)) {
                ghostFx = new FloatingPrice(kind, slot);
            } else {
                ghostFx = new ItemEffect(slot);
            }
            groundCell.addEffect(ghostFx);
        }
    }

    /**
     * Hides the unit and its attachment and fades blackPixel with the arguments 0, 255, 500.
     * scheduleMove runs this once its commands' total delay has passed, and restoreState shows the
     * unit again.
     */
    public final void clearSelection() {
        unit.getStateMachine().renderEnabled = false;
        // This assumes the unit has an attachment.
        HeldItemRenderer attachment = unit.attachment.stateMachine;
        attachment.renderEnabled = false;
        SolidTextures.getInstance().blackPixel.fadeTo(0, 255, 500);
    }

    /**
     * Checks run in this order: missing cells, a blocked dest, then rotation. A source that is
     * rotatable in dir returns true at once and skips all later checks, including the water
     * update. On the success path the check also updates the unit's water state for dest, and it
     * may rewrite the unit's rotation, so calling it has side effects.
     */
    public final boolean canStepOnto(Event3 source, Event3 dest, byte dir, boolean flagged, boolean forcePush, boolean forceFlag) {
        if ((dest == null) || (source == null)) {
            return false;
        }
        if (dest.isBlocked()) {
            return false;
        }
        TileBehavior behavior = source.getBehavior();
        if (behavior.isRotatable(dir)) {
            return true;
        }
        byte packedFlags = FlagPacker.packFlags(flagged, forcePush);
        // The dest behaviour's canInteract returning true counts as a refusal here.
        if ((behavior.isLocked(dir)) || (dest.getBehavior().canInteract(dest, unit, dir, packedFlags))) {
            return false;
        }
        if (blockCount > 0) {
            return false;
        }
        byte sourceTeam = unit.template.rotation;
        if (dest instanceof BlockState) {
            // A rotation of -10 takes on the source cell's level unless that level is 14 or -2.
            // The cached model is cleared so that resolveModel looks the cell up again.
            if ((sourceTeam == -10) && (source.getLevel() != 14) && (source.getLevel() != -2)) {
                EntityData data = unit.template;
                data.rotation = source.getLevel();
                data.cachedModel = null;
            }
            if (unit.template.rotation != dest.getLevel()) {
                // When levels differ, the step is allowed with the dest level as team in four
                // cases: rotation 0 onto level 2, rotation -10, or either level being -1. Any
                // other case is refused unless the dest level is 14 or -2, which keeps the old
                // team. The one further exception is forceFlag going from level 4 to level 2.
                if (((unit.template.rotation != 0) || (dest.getLevel() != 2)) && (unit.template.rotation != -10) && (source.getLevel() != -1) && (dest.getLevel() != -1)) {
                    if ((dest.getLevel() != 14) && (dest.getLevel() != -2)) {
                        if ((!forceFlag) || (source.getLevel() != 4) || (dest.getLevel() != 2)) {
                            return false;
                        }
                        sourceTeam = dest.getLevel();
                    }
                } else {
                    sourceTeam = dest.getLevel();
                }
            }
        } else {
            // Off block cells, the step is refused when the height changes by more than 1.27, and
            // climbable dest cells can only be entered from climbable source cells.
            if (Math.abs(source.getHeight() - dest.getHeight()) > 1.27f) {
                return false;
            }
            if (dest.isClimbable((byte) 0)) {
                if (!source.isClimbable((byte) 0)) {
                    return false;
                }
            }
        }
        EntityManager2 world = GameGlobals.gameWorld;
        // Units that are neither the player nor an ActorState pass here. The player and actors
        // pass only when the world holds nothing matching the team at dest.
        if ((!world.playerKey.equals(unit.key) && !(unit instanceof ActorState)) || !world.containsMatching(sourceTeam, dest)) {
            updateWaterState(dest);
            return true;
        }
        return false;
    }

    public final void updateCurrentWater() {
        updateWaterState(unit.template.resolveModel());
    }

    /**
     * Only an Entity or a SnapshotAnimation is updated, and a null cell changes nothing.
     */
    public final void updateWaterState(Event3 cell) {
        if (!(unit instanceof Entity)) {
            if (!(unit instanceof SnapshotAnimation)) {
                return;
            }
        }
        if (cell == null) {
            return;
        }
        // flag 0x10 marks a unit that is under water
        if (cell instanceof BlockState) {
            // On a block cell, a hidden unit loses the flag if the map is not UNDERWATER, and a
            // unit that is not hidden gains it if the map is UNDERWATER. Off block cells, a hidden
            // unit always loses it.
            if (unit.isHidden()) {
                if (cell.getMap().owner != WeatherType.UNDERWATER) {
                    unit.flags &= ~0x10;
                }
            }
            if (!unit.isHidden()) {
                if (cell.getMap().owner == WeatherType.UNDERWATER) {
                    unit.flags |= 0x10;
                }
            }
        } else {
            if (unit.isHidden()) {
                unit.flags &= ~0x10;
            }
        }
        // The highlight follows whether the cell is climbable for the unit's rotation: it is
        // turned off on a cell that is not climbable and turned on on a climbable one.
        if (unit.isVisible()) {
            if (!cell.isClimbable(unit.template.rotation)) {
                unit.setHighlighted(false);
            }
        }
        if (!unit.isVisible()) {
            if (cell.isClimbable(unit.template.rotation)) {
                unit.setHighlighted(true);
            }
        }
    }

    /**
     * All four gates must be open. For example, with busyUntil at 1000, moveDelay at 150 and
     * lastCommandTime at 1100, the unit may act no earlier than 1150 and only if it is not moving.
     */
    public final boolean canAct() {
        if (isMoving) {
            return false;
        }
        long now = Clock.now;
        if (nextAllowedTime > now) {
            return false;
        }
        if (busyUntil + moveDelay > now) {
            return false;
        }
        if (lastCommandTime + 100 > now) {
            return false;
        }
        return true;
    }

    /**
     * The method is synchronized, so two callers cannot both pass canAct and both use up the same
     * turn.
     */
    public final synchronized boolean tryBeginTurn(byte direction) {
        if (!canAct()) {
            return false;
        }
        if (direction != -1) {
            EntityManager2 entityMap = GameGlobals.gameWorld;
            byte kind = unit.template.type;
            byte sub = unit.template.variant;
            byte variant = unit.template.subtype;
            // Layers are keyed by type, variant and subtype packed into 24 bits. A unit whose
            // layer is not loaded cannot turn.
            TileLayer3 layer = (TileLayer3) entityMap.disposables.get(ByteUtils.toInt24(kind, sub, variant));
            if (layer == null) {
                return false;
            }
            Event3 currentCell = unit.template.resolveModel();
            if (currentCell != null) {
                currentCell.getBehavior();
            }
        }
        // A SnapshotAnimation does not set the 100 ms command gate.
        if (!(unit instanceof SnapshotAnimation)) {
            lastCommandTime = Clock.now;
        }
        if (direction != -1) {
            unit.template.facing = direction;
        }
        if (blockCount > 0) {
            blockCount -= 1;
        }
        return true;
    }

    /**
     * Nothing runs until the tutorial state has an active renderer and canAct is open. Each call
     * applies at most one queued action.
     */
    public final void advanceQueue() {
        MapRenderer mode = GameGlobals.tutorialState.renderer;
        if (mode == null) {
            return;
        }
        if (!mode.active) {
            return;
        }
        if (!canAct()) {
            return;
        }
        synchronized (actionQueue) {
            Base next = (Base) actionQueue.poll();
            if (next != null) {
                next.apply(this);
            } else {
                // IDLE or WAIT is kept on the player when the queue is empty, and every other unit
                // goes back to null.
                if ((currentAction == MoveCommand.IDLE) || (currentAction == MoveCommand.WAIT)) {
                    if (unit == GameGlobals.gameWorld.player) {
                        return;
                    }
                }
                currentAction = null;
            }
        }
    }

    /**
     * Performs one command. It works out the direction and the target cell, refuses if the step is
     * blocked unless forceAction is set, and then commits the move: it writes the new cell into
     * the template, sets the start point for interpolation, sets the timers and runs the hooks for
     * the cells it enters and leaves. It returns false if nothing moved.
     */
    public final boolean startAction(MoveCommand cmd, boolean forceAction) {
        short startX = unit.template.x;
        short startY = unit.template.y;
        float spawnY = unit.template.getWeight();
        byte dir = cmd.direction;
        if ((cmd == MoveCommand.FOLLOW) && (unit instanceof ActorState)) {
            ActorState actor = (ActorState) unit;
            dir = actor.template.facing;
        }
        short newX = startX;
        short newY = startY;
        // The command's index picks a kind from MoveTables. Kinds 1 and 2 pin the pose to the
        // current facing, kinds 3 and 4 take the pose back into facing and release it, and kinds 5
        // to 8 later zero busyUntil.
        int mappedKind = MoveTables.kinds[cmd.index];
        switch (mappedKind) {
            case 1:
            case 2:
                unit.getStateMachine().poseOverride = unit.template.facing;
                break;
            case 3:
            case 4:
                if (unit.getStateMachine().getPose() != -1) {
                    unit.template.facing = unit.getStateMachine().getPose();
                }
                HeldItemRenderer sm = unit.getStateMachine();
                sm.poseOverride = -1;
                break;
        }
        // CHASE turns toward the player, checking x before y. A player at a larger x gives
        // direction 3, a smaller x gives 2, a smaller y gives 1 and a larger y gives 0. If both
        // coordinates are equal, the command's own direction stays.
        if ((cmd == MoveCommand.CHASE) && (GameGlobals.gameWorld.player != null)) {
            Entity2 target = GameGlobals.gameWorld.player;
            if (target.template.x > newX) {
                dir = 3;
            } else if (target.template.x < newX) {
                dir = 2;
            } else if (target.template.y < newY) {
                dir = 1;
            } else if (target.template.y > newY) {
                dir = 0;
            }
        }
        if (dir == -1) {
            dir = unit.template.facing;
        }
        // Directions 0 and 1 add to and subtract from y, and 2 and 3 subtract from and add to x.
        // For example, from (10, 5) with direction 2 and 2 steps the target is (8, 5).
        switch (dir) {
            case 0:
                newY = (short) (newY + cmd.steps);
                break;
            case 1:
                newY = (short) (newY - cmd.steps);
                break;
            case 2:
                newX = (short) (newX - cmd.steps);
                break;
            case 3:
                newX = (short) (newX + cmd.steps);
                break;
        }
        EntityManager2 entityMap = GameGlobals.gameWorld;
        byte kind = unit.template.type;
        byte sub = unit.template.variant;
        byte variant = unit.template.subtype;
        TileLayer3 layer = (TileLayer3) entityMap.disposables.get(ByteUtils.toInt24(kind, sub, variant));
        if (layer == null) {
            return false;
        }
        Event3 startFloor = unit.template.resolveModel();
        Event3 destFloor;
        // On special cells the path follows neighbour links one step at a time. Otherwise the
        // layer picks the best cell at the new coordinates near the start height, or near 0 if
        // there is no start cell.
        if (startFloor != null && startFloor.isSpecial()) {
            destFloor = startFloor;
            for (int moveStep = 0; moveStep < cmd.steps; moveStep += 1) {
                destFloor = destFloor.getNeighbor(dir);
            }
        } else {
            float baseH = 0;
            if (startFloor != null) {
                baseH = startFloor.getHeight();
            }
            destFloor = layer.findBestPoint(newX, newY, baseH);
        }
        if (destFloor == null) {
            return false;
        }
        if (destFloor.isSpecial()) {
            TileBehavior destBehavior = destFloor.getBehavior();
            if (destBehavior instanceof PathNodeSelector) {
                // A PathNodeSelector cell is swapped for the layer's level-0 cell under its
                // position, reading the position's z as the grid y.
                Event3 landingCell = layer.getCell((short) destFloor.getPosition().x, (short) destFloor.getPosition().z, 0);
                if (landingCell != null) {
                    destFloor = landingCell;
                }
            }
        }
        if (unit instanceof Entity) {
            if ((cmd.steps > 0) && (!canStepOnto(startFloor, destFloor, dir, cmd.flagged, false, false))) {
                if (!forceAction) {
                    return false;
                }
            }
        }
        // An actor must also stay on its own map variant and subtype. The step must be possible,
        // and the player must not be able to engage the actor's team at the target cell.
        if ((!forceAction) && (cmd.steps > 0) && (unit instanceof ActorState)) {
            boolean mayEnter = false;
            if ((destFloor.getMap().variant == unit.template.variant) && (destFloor.getMap().subVariant == unit.template.subtype) && canStepOnto(startFloor, destFloor, dir, cmd.flagged, false, false)) {
                byte myTeam = unit.template.rotation;
                Entity2 player = entityMap.player;
                mayEnter = (player == null) || !player.canEngage(myTeam, destFloor);
            }
            if (!mayEnter) {
                // the actor cannot step onto the cell, so it only turns towards it
                if (dir != unit.template.facing) {
                    unit.template.facing = dir;
                    lastCommandTime = Clock.now;
                }
                // If the step itself is possible and only the map or player check failed, the
                // actor is marked busy from now on; otherwise only the 100 ms command gate is set.
                boolean playerAdjacent = canStepOnto(startFloor, destFloor, dir, cmd.flagged, false, false);
                if (playerAdjacent) {
                    markBusy(0L);
                } else {
                    lastCommandTime = Clock.now;
                }
                long now = Clock.now;
                moveStartTime = now;
                moveDelay = cmd.delay;
                nextAllowedTime = moveDelay + now;
                lastStartTime = now;
                return false;
            }
        }
        // targetPos becomes the start point of the blend. Special cells swap y and z, and centred
        // cells add 0.5. On the same map the start cell's own coordinates are used; otherwise the
        // start is counted back from the target. For example, direction 0 with 1 step onto y 7
        // gives a start y of 6.
        if (startFloor != null && startFloor.isSpecial()) {
            targetPos.set(startFloor.getPosition());
            float stateMachineZ = targetPos.y;
            targetPos.y = targetPos.z;
            targetPos.z = stateMachineZ;
        } else if (startFloor != null && startFloor.isCentered()) {
            targetPos.x = startX + 0.5f;
            targetPos.y = startY + 0.5f;
            targetPos.z = spawnY;
        } else if ((unit.template.type == destFloor.getMap().baseType) && (unit.template.variant == destFloor.getMap().variant) && (unit.template.subtype == destFloor.getMap().subVariant)) {
            targetPos.x = startX;
            targetPos.y = startY;
            targetPos.z = spawnY;
        } else {
            switch (dir) {
                case 0:
                    targetPos.x = destFloor.getX();
                    targetPos.y = destFloor.getY() - cmd.steps;
                    targetPos.z = spawnY;
                    break;
                case 1:
                    targetPos.x = destFloor.getX();
                    targetPos.y = destFloor.getY() + cmd.steps;
                    targetPos.z = spawnY;
                    break;
                case 2:
                    targetPos.x = destFloor.getX() + cmd.steps;
                    targetPos.y = destFloor.getY();
                    targetPos.z = spawnY;
                    break;
                case 3:
                    targetPos.x = destFloor.getX() - cmd.steps;
                    targetPos.y = destFloor.getY();
                    targetPos.z = spawnY;
                    break;
            }
        }
        isMoving = true;
        if (cmd.steps > 0) {
            // Followers are pulled into the cell the unit just left, and only for real steps.
            queueFollowMove(unit, startFloor);
        }
        if ((destFloor.getMap().hasTiles()) && (SequenceKinds.isMidKind(destFloor.getMap().baseType)) && (unit.isSelectable())) {
            TiledRouteBase carriedItem = (TiledRouteBase) destFloor.getMap();
            short playerX = destFloor.getX();
            short playerY = destFloor.getY();
            Cell3 playerSlot;
            // The segment index is the coordinate divided by the tile count, using integer
            // division, so x 13 with 8 tiles across gives 1. Counts below 1 fall back to segment
            // (0, 0) instead of dividing by zero.
            if ((carriedItem.tileCountX >= 1) && (carriedItem.tileCountY >= 1)) {
                playerSlot = carriedItem.segmentAt(playerX / carriedItem.tileCountX, playerY / carriedItem.tileCountY);
            } else {
                playerSlot = carriedItem.segmentAt(0, 0);
            }
            if (playerSlot != null) {
                carriedItem.setCurrentSegment(playerSlot);
            }
        }
        byte destSub = destFloor.getMap().variant;
        byte destVariant = destFloor.getMap().subVariant;
        // Only variant and subtype are copied here. A negative cell level keeps the current
        // rotation, and a negative dir keeps the current facing.
        unit.template.variant = destSub;
        unit.template.subtype = destVariant;
        byte assignTeam = (destFloor.getLevel() < 0) ? unit.template.rotation : destFloor.getLevel();
        byte assignFacing = unit.template.facing;
        unit.template.setState(destFloor.isSpecial(), destFloor.getX(), destFloor.getY(), assignTeam, (dir < 0) ? assignFacing : dir);
        currentAction = cmd;
        isSlow = cmd.slow;
        unit.flagged = cmd.flagged;
        // A real or animated step restarts the busy window and moveStartTime. Any other command
        // only sets the command gate and keeps the earlier moveStartTime for the blend.
        if ((cmd.steps > 0) || (cmd.animated)) {
            markBusy(0L);
        } else {
            lastCommandTime = Clock.now;
        }
        if ((cmd.steps > 0) || (cmd.animated)) {
            moveStartTime = Clock.now;
        }
        long now = Clock.now;
        moveDelay = cmd.delay;
        nextAllowedTime = moveDelay + now;
        lastStartTime = now;
        // Hooks run only on a cell change. The target cell's canMergeInto gets the packed flags
        // with bit 1 set, and the cell being left gets onEnter and the vehicle effect.
        if (startFloor != destFloor) {
            updateWaterState(destFloor);
            byte mergeFlags = FlagPacker.packFlags(cmd.flagged, false);
            destFloor.getBehavior().canMergeInto(destFloor, startFloor, unit, (byte) (mergeFlags | 1));
            if (startFloor != null) {
                startFloor.getBehavior().onEnter(unit, startFloor);
                applyVehicleEffect(startFloor);
            }
        }
        switch (mappedKind) {
            case 5:
            case 6:
            case 7:
            case 8:
                busyUntil = 0;
                break;
        }
        // On map level 3, command ids from -115 to -104 clear the busy window. Ids up to -112 also
        // face the opposite of the command's direction.
        if ((GameGlobals.gameWorld.mapLevel == 3) && (cmd.id >= (byte) -115) && (cmd.id <= (byte) -104)) {
            busyUntil = 0;
            if (cmd.id <= (byte) -112) {
                unit.template.facing = Decompressor.opposite(cmd.direction);
            }
            byte myTeam = unit.template.rotation;
            ActorState npc = null;
            // The first interactable entity that can engage the unit's team at the target cell is
            // taken and cast to ActorState. Which one that is depends on the map's iteration
            // order.
            Iterator<?> ownerIter = GameGlobals.gameWorld.entities.values().iterator();
            while (ownerIter.hasNext()) {
                Entity2 candidate = (Entity2) ownerIter.next();
                if (!candidate.isInteractable() || !candidate.canEngage(myTeam, destFloor)) {
                    continue;
                }
                npc = (ActorState) candidate;
                break;
            }
            if (npc != null) {
                if (npc.npcId == 118) {
                    HeldItemRenderer renderer = npc.stateMachine;
                    if (renderer instanceof ActorSpriteRenderer) {
                        ActorSpriteRenderer proxy = (ActorSpriteRenderer) renderer;
                        Sprite effect = proxy.effect;
                        if (effect != null) {
                            effect.play("animation", false);
                        }
                    }
                }
            }
        }
        // HOLD assumes that an interactable unit is an ActorState.
        if ((cmd == MoveCommand.HOLD) && unit.isInteractable()) {
            ActorState actor = (ActorState) unit;
            actor.hold = true;
        }
        unit.template.initialTint = unit.template.facing;
        return true;
    }

    /**
     * The snapshot is wrapped in a MoveAction with resetPos and applied when advanceQueue reaches
     * it.
     */
    public final void enqueueState(EntityData snapshot, byte resetPos) {
        synchronized (actionQueue) {
            actionQueue.add(new MoveAction(snapshot, resetPos));
        }
    }

    /** Whether the unit has no move under way (TargetGroup waits so for its trainers to arrive). */
    public final boolean isIdle() {
        return !this.isMoving;
    }

    /**
     * The queue is cleared first so that no pending step is applied on top of the restored state.
     */
    public final void restoreState(EntityData state) {
        synchronized (actionQueue) {
            actionQueue.clear();
        }
        unit.getStateMachine().positionOffset.setZero();
        unit.template.copyFrom(state);
        isMoving = false;
        if ((unit == GameGlobals.gameWorld.player)) {
            // The player is blocked for 25 ms plus moveDelay unless a transition is running. The
            // flag that scheduleMove set is cleared with a refresh, and the player is shown again;
            // the attachment stays hidden.
            if ((GameGlobals.versionInfo.hasPendingAnnounce)) {
                if (!GameGlobals.versionInfo.isTransitioning()) {
                    markBusy(25L);
                }
                SolidTextures.getInstance().transferAndClear(500, true);
                if ((GameGlobals.versionInfo.suspended)) {
                    GameGlobals.versionInfo.suspended = false;
                    ServiceRegistry.platformInfo.submit(new RefreshTask());
                }
                unit.getStateMachine().renderEnabled = true;
            }
            // The player's character record takes the restored world, region, map and tile.
            CharacterInfo p = GameGlobals.versionInfo.character;
            p.worldId = state.type;
            p.regionId = state.variant;
            p.mapId = state.subtype;
            p.tileX = state.x;
            p.tileY = state.y;
        }
        moveStartTime = 0;
        isSlow = false;
    }

    /**
     * Blends displayPos from targetPos to the unit's cell. For example, a move that started at
     * 1000 with a delay of 150 has progress 0.5 at 1075. A moveDelay of 0 gives Infinity or NaN,
     * which fails the < 1 test, so the unit snaps straight to its cell.
     */
    public final void updateInterpolation() {
        boolean interpolating = false;
        if (isMoving) {
            float moveProgress = (float) (Clock.now - moveStartTime) / moveDelay;
            Event3 floor = unit.template.resolveModel();
            if (floor != null) {
                if (floor.isSpecial()) {
                    interpPos.set(floor.getPosition());
                    float viewZ = interpPos.y;
                    interpPos.y = interpPos.z;
                    interpPos.z = viewZ;
                } else {
                    if (floor.isCentered()) {
                        interpPos.x = unit.template.x + 0.5f;
                        interpPos.y = unit.template.y + 0.5f;
                        // The end height comes from getSpeed, while the start height came from the
                        // template's weight.
                        interpPos.z = unit.getSpeed();
                    } else {
                        interpPos.x = unit.template.x;
                        interpPos.y = unit.template.y;
                        interpPos.z = unit.getSpeed();
                    }
                }
            } else {
                interpPos.x = unit.template.x;
                interpPos.y = unit.template.y;
                interpPos.z = unit.getSpeed();
            }
            if (moveProgress < 1.0f) {
                displayPos.set(targetPos).lerp(interpPos, moveProgress);
                // A slow move keeps the start height for its first half. After that it hands
                // MathUtil2.lerp the end height, the start height and (progress - 0.5) * 2, so
                // progress 0.75 passes 0.5.
                if (isSlow) {
                    if (moveProgress < 0.5f) {
                        displayPos.z = targetPos.z;
                    } else {
                        displayPos.z = MathUtil2.lerp(
                            interpPos.z,
                            targetPos.z,
                            (moveProgress - 0.5f) * 2.0f,
                            targetPos.z
                        );
                    }
                }
                interpolating = true;
            }
        }
        // When there is no blend, the move counts as done, and the position is set from the cell
        // with the same rules as interpPos.
        if (!interpolating) {
            isMoving = false;
            Event3 floor = unit.template.resolveModel();
            if (floor != null) {
                if (floor.isSpecial()) {
                    displayPos.set(floor.getPosition());
                    float flip = displayPos.y;
                    displayPos.y = displayPos.z;
                    displayPos.z = flip;
                } else {
                    if (floor.isCentered()) {
                        displayPos.x = unit.template.x + 0.5f;
                        displayPos.y = unit.template.y + 0.5f;
                        displayPos.z = unit.getSpeed();
                    } else {
                        displayPos.x = unit.template.x;
                        displayPos.y = unit.template.y;
                        displayPos.z = unit.getSpeed();
                    }
                }
            } else {
                displayPos.x = unit.template.x;
                displayPos.y = unit.template.y;
                displayPos.z = unit.getSpeed();
            }
        }
        if (attachedModel != null) {
            Matrix4 transform = attachedModel.transform;
            // In parent-bone mode only the height follows the model's y translation, plus the
            // first node's local one, shifted by the offset and scaled by 4. The blended x and y
            // are kept.
            if (modelIsAttached) {
                displayPos.z = transform.val[13];
                if (attachedModel.nodes.size > 0) {
                    displayPos.z = displayPos.z + attachedModel.nodes.get(0).localMatrix.val[13];
                }
                displayPos.z = (displayPos.z + modelOffset.z) * 4.0f;
            } else {
                // Otherwise the whole position comes from the model's translation with y and z
                // swapped. The first node's first child adds its translation divided by 16, then
                // the offset is added and everything is scaled by 4. For example, a transform x of
                // 2 and a bone x of 16 give (2 + 1) * 4 = 12.
                displayPos.x = transform.val[12];
                displayPos.y = transform.val[14];
                displayPos.z = transform.val[13];
                if (attachedModel.nodes.size > 0) {
                    Matrix4 bone = ((SceneNode) attachedModel.nodes.get(0).children.get(0)).localMatrix;
                    displayPos.add(
                        bone.val[12] / 16.0f,
                        bone.val[14] / 16.0f,
                        bone.val[13] / 16.0f
                    );
                }
                displayPos.add(modelOffset.x, modelOffset.y, modelOffset.z);
                displayPos.scl(4.0f);
            }
        }
        long now = Clock.now;
        idleTime = now - busyUntil;
        timeSinceInput = now - lastInputTime;
    }

    /**
     * Null commands are skipped. Each of the rest is wrapped in a FlagAction and queued in order.
     */
    public final void enqueueActions(MoveCommand... commands) {
        synchronized (actionQueue) {
            for (MoveCommand command : commands) {
                if (command != null) {
                    actionQueue.add(new FlagAction(command));
                }
            }
        }
    }

    public final void enqueueCallback(Runnable callback) {
        synchronized (actionQueue) {
            actionQueue.add(new RunnableAction(callback));
        }
    }

    /** CanMoveRule's form: the move onto the cell with no commands of its own. */
    public final boolean canEnter(Event3 dest, boolean allowSlide) {
        return scheduleMove(dest, allowSlide);
    }

    /**
     * Only an Entity is handled, and every Entity gets true. Centred cells ask the active renderer
     * to handle the event, while others need allowSlide and the cell's trigger.
     */
    public final boolean scheduleMove(Event3 dest, boolean allowSlide, MoveCommand... commands) {
        if (!(unit instanceof Entity)) {
            return false;
        }
        boolean zoneResult;
        if (dest.isCentered()) {
            zoneResult = GameGlobals.tutorialState.renderer.tryHandleEvent(dest, true, false);
        } else {
            zoneResult = allowSlide && dest.getBehavior().canTrigger(dest, unit, false);
        }
        // This stays set until restoreState runs for the player, which clears it and submits a
        // RefreshTask.
        GameGlobals.versionInfo.suspended = true;
        long delay = 0;
        // If the zone check passes, STAY is queued first and its delay counted. For example, STAY
        // at 200 plus two commands of 150 each gives a delay of 500, so clearSelection runs at 500
        // and the snapshot is sent at 1000.
        if (zoneResult) {
            enqueueActions(MoveCommand.STAY);
            delay = MoveCommand.STAY.delay;
        }
        enqueueActions(commands);
        for (MoveCommand command : commands) {
            if (command != null) {
                delay = delay + command.delay;
            }
        }
        // The clone is taken now, so the template is sent as it was when scheduling happened, not
        // after the commands have run.
        EntityData snapshot = unit.template.clone();
        TaskRunner.MAIN.schedule(() -> postStateSnapshot(snapshot), delay + 500);
        TaskRunner.MAIN.schedule(this::clearSelection, delay);
        return true;
    }

    public final void runAction(MoveCommand action) {
        startAction(action, false);
    }

    /**
     * The offset is copied one component at a time, so later changes to the caller's vector do not
     * reach it. parentBone picks the height-only mode in updateInterpolation.
     */
    public final void attachModel(Sprite sprite, boolean parentBone, Vector3 offset) {
        attachedModel = sprite;
        modelIsAttached = parentBone;
        modelOffset.x = offset.x;
        modelOffset.y = offset.y;
        modelOffset.z = offset.z;
    }
}
