/*
 * Applies one move step to the controller's unit. It copies facing and the speed bits from the
 * direction byte, then picks a target position from the unit's current cell. When the requested
 * entity data differs from the unit's template, it looks up the source and destination tile layers
 * and finds the destination cell. If the controller allows the step, it queues the follower move,
 * copies the new data into the template, times the move and runs the cell behaviours.
 */
package app.ui;

public final class MoveAction extends Base {
    public final EntityData target;
    public final byte direction;

    public MoveAction(EntityData target, byte direction) {
        this.target = target;
        this.direction = direction;
    }

    @Override
    public final void apply(MoveController ac) {
        final EntityData prev = target;
        int i = direction;
        EntityData template = ac.unit.template;
        byte facing = prev.facing;
        // A facing of -1 keeps the template's current facing.
        if (template.facing != facing && facing != -1) {
            template.facing = facing;
        }
        // The mask tests bit 7 and every bit above it, so a negative direction byte such as -128
        // counts as flagged; 64 marks hurried and 4 marks slow.
        boolean flagged = (i & 0xFFFFFF80) != 0;
        boolean hurried = (i & 64) != 0;
        boolean slow = (i & 4) != 0;
        ac.isSlow = slow;
        ac.isHurried = hurried;
        final Event3 currentCell = template.resolveModel();
        // The exact position arrives with y and z swapped relative to targetPos, so they are
        // exchanged back; centered cells aim at the tile middle, for example x 3 becomes 3.5.
        if (currentCell != null && currentCell.hasExactPosition()) {
            ac.targetPos.set(currentCell.getPosition());
            float v10 = ac.targetPos.y;
            ac.targetPos.y = ac.targetPos.z;
            ac.targetPos.z = v10;
        } else if (currentCell != null && currentCell.isCentered()) {
            ac.targetPos.x = ac.unit.template.x + 0.5f;
            ac.targetPos.y = ac.unit.template.y + 0.5f;
            ac.targetPos.z = ac.unit.getSpeed();
        } else if (template.type != prev.type || template.variant != prev.variant || template.subtype != prev.subtype) {
            Event3 neighbour = null;
            if (currentCell != null) {
                // When type, variant or subtype change, the target is the cell one step ahead in
                // the requested facing.
                neighbour = currentCell.getMap().getNeighbour(currentCell, prev.facing, 1);
            }
            if (neighbour != null) {
                ac.targetPos.x = neighbour.getX();
                ac.targetPos.y = neighbour.getY();
                ac.targetPos.z = ac.unit.getSpeed();
                // The neighbour's coordinates are pushed one more unit along the facing: 0 lowers
                // y, 1 raises y, 2 raises x and 3 lowers x.
                switch (prev.facing) {
                    case 0:
                        --ac.targetPos.y;
                        break;
                    case 1:
                        ++ac.targetPos.y;
                        break;
                    case 2:
                        ++ac.targetPos.x;
                        break;
                    case 3:
                        --ac.targetPos.x;
                        break;
                }
            } else {
                ac.targetPos.x = ac.unit.template.x;
                ac.targetPos.y = ac.unit.template.y;
                ac.targetPos.z = ac.unit.getSpeed();
            }
        } else {
            ac.targetPos.x = ac.unit.template.x;
            ac.targetPos.y = ac.unit.template.y;
            ac.targetPos.z = ac.unit.getSpeed();
        }
        ac.isMoving = true;
        ac.unit.flagged = flagged;
        ac.queueTimer(0);
        // The unit only moves between cells when the requested data differs from its current
        // template.
        if (!ac.unit.template.equals(prev)) {
            // Layers are keyed by type, variant and subtype packed into one 24-bit int.
            final TileLayer3 layerFrom = (TileLayer3) GameGlobals.gameWorld.disposables.get(ByteUtils.toInt24(ac.unit.template.type, ac.unit.template.variant, ac.unit.template.subtype));
            final TileLayer3 layerTo = (TileLayer3) GameGlobals.gameWorld.disposables.get(ByteUtils.toInt24(prev.type, prev.variant, prev.subtype));
            if (layerFrom != null && layerTo != null) {
                final Event3 old = currentCell;
                Event3 neighbor;
                if (prev.warp) {
                    neighbor = layerTo.getWarpCell(prev.warpId, prev.x, prev.y);
                } else {
                    // Without a warp, the best point near the new coordinates is sought at the
                    // current cell's height, or at 0 when there is no current cell.
                    neighbor = layerTo.findBestPoint(prev.x, prev.y, (currentCell == null) ? 0f : currentCell.getHeight());
                }
                // A refused step keeps only the new facing and returns before the template is
                // overwritten.
                if (!ac.canStepOnto(old, neighbor, prev.facing, flagged, hurried, slow)) {
                    ac.unit.template.facing = prev.facing;
                    return;
                }
                // The follower move is queued with the old cell before copyFrom replaces the
                // unit's data.
                ac.queueFollowMove(ac.unit, old);
                ac.unit.template.copyFrom(prev);
                ac.moveStartTime = Clock.time;
                ac.updateMoveDelay();
                if (old != null) {
                    final TileBehavior state = old.getBehavior();
                    int defaultFacing = ac.unit.template.facing;
                    // A positive behaviour distance between the two cells overrides the delay that
                    // updateMoveDelay computed.
                    if (state.getDistance(old, neighbor) > 0) {
                        ac.moveDelay = old.getBehavior().getDistance(old, neighbor);
                    }
                }
                if (old != neighbor) {
                    // The low bit is forced on in the flags passed to the destination cell's
                    // behaviour.
                    neighbor.getBehavior().canMergeInto(neighbor, old, ac.unit, (byte) (i | 1));
                    if (old != null) {
                        old.getBehavior().onEnter(ac.unit, old);
                        ac.applyVehicleEffect(old);
                    }
                }
                // The tint start records the facing the unit ended with.
                ac.unit.template.initialTint = ac.unit.template.facing;
            }
        }
    }
}
