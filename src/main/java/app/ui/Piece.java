/*
 * Drives a board piece, variants 0 to 2, that can turn in quarter steps or slide sideways along
 * runs of cells of kind 44, and animates its sprite by deltaTime. onTouch maps a touch on the
 * centre or on a side point to rotateHeld or placeChain, queued on the touched entity. Those
 * methods set the target angle, destination or center, attach the entity's models to the sprite,
 * and register isOwnTurn as the pending task. updateState then eases location and angle toward
 * their targets, detaches and commits the carried entities, and rebuilds the side points and the
 * sprite transform.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class Piece
{
    /**
     * Picks the sprite model (121 for variant 1, otherwise 120), the start cell, the offset
     * tables, and the chain length (4 for variant 1, otherwise 5).
     */
    public final byte variant;
    public final Sprite sprite;

    public final Vector2 center = new Vector2();
    public final Vector2 location = new Vector2();
    public final BoardLevel world;

    /**
     * Quarter turns from 0 to 3; rotateHeld wraps 3 back to 0, but targetAngle keeps falling by
     * 90, so angle is not kept within one turn.
     */
    public int rotation;
    public float angle;
    public float targetAngle;

    public final Vector2 leftSide = new Vector2();
    public final Vector2 rightSide = new Vector2();

    /**
     * Entity whose model and attachment ride on the sprite during a placeChain slide; it is
     * released only when location settles on center with no destination left.
     */
    public Entity pendingPiece = null;
    public SnapshotAnimation grabbedPiece = null;
    public final Vector3 dragOffset = new Vector3();

    public float startAngle = 0.0f;

    /**
     * Temporary target for a slide shorter than the full chain: location goes there, the target is
     * cleared, and location then returns to the unchanged center.
     */
    public Vector2 destination = null;

    public Piece(final BoardLevel world, final byte variant)
    {
        this.world = world;
        this.variant = variant;
        sprite = Scene2.getInstance().createActor((byte) 4, variant == 1 ? 121 : 120, false);

        sprite.visible = false;
        world.addEntity(sprite);

        // Variant 1 starts a quarter turn in, with angle -90 matching rotation 1 and the -90 that
        // rotateHeld adds per step; other variants outside 0 to 2 keep center at the origin.
        switch (variant)
        {
            case 0:
                center.setPosition(14.0f, 32.0f);
                break;
            case 1:
                center.setPosition(9.0f, 58.0f);
                rotation = 1;
                angle = -90.0f;
                targetAngle = -90.0f;
                break;
            case 2:
                center.setPosition(13.0f, 75.0f);
                break;
        }

        location.set(center);
        updateState();
    }

    public final void onTouch(final Entity piece, final short x, final short y)
    {
        if (center.nearlyEqualsXY(x, y))
        {
            // Both the current and the next quarter turn must fit; canPlace wraps 4 to 0, so at
            // rotation 3 the second check uses rotation 0.
            if (!canPlace(rotation, center) || !canPlace(rotation + 1, center))
            {
                GameGlobals.screenManager.queueSound(true, (byte) 4, (short) 1628, 0.0f);
            }
            else
            {
                piece.pathing.enqueueCallback(() -> rotateHeld(piece));
            }
        }

        if (leftSide.nearlyEqualsXY(x, y))
        {
            piece.pathing.enqueueCallback(() -> placeChain(piece, x, y, true));
        }

        if (rightSide.nearlyEqualsXY(x, y))
        {
            piece.pathing.enqueueCallback(() -> placeChain(piece, x, y, false));
        }
    }

    public final void updateState()
    {
        final Vector2 realDest = destination != null ? destination : center;

        // Moves at 10 cells per second along y first and changes x only once y matches, so paths
        // are L-shaped; an overshoot snaps to the target.
        if (!location.nearlyEquals(realDest))
        {
            final float delta = 10.0F;

            if (location.y < realDest.y)
            {
                location.y = (location.y + delta * ServiceRegistry.assetLoader.deltaTime);
                if (location.y >= realDest.y) location.y = realDest.y;
            }
            else if (location.y > realDest.y)
            {
                location.y = (location.y - delta * ServiceRegistry.assetLoader.deltaTime);
                if (location.y <= realDest.y) location.y = realDest.y;
            }
            else if (location.x < realDest.x)
            {
                location.x = (location.x + delta * ServiceRegistry.assetLoader.deltaTime);
                if (location.x >= realDest.x) location.x = realDest.x;
            }
            else if (location.x > realDest.x)
            {
                location.x = (location.x - delta * ServiceRegistry.assetLoader.deltaTime);
                if (location.x <= realDest.x) location.x = realDest.x;
            }
        }

        // Reaching a destination only clears it, which sends location back toward center on later
        // frames; reaching center then releases pendingPiece, so a short slide runs out and back
        // before the sounds change.
        if (location.nearlyEquals(realDest))
        {
            if (destination != null)
            {
                // If we had a destination, we've reached it.
                destination = null;
            }
            else if (pendingPiece != null)
            {
                // Otherwise, we've completed both animations.
                pendingPiece.pathing.attachModel(null, false, Vector3.Zero);
                pendingPiece.attachment.pathing.attachModel(null, false, Vector3.Zero);
                pendingPiece = null;
                GameGlobals.screenManager.stopMatchingSounds((byte) 4, (short) 1627);
                GameGlobals.screenManager.queueSound(true, (byte) 4, (short) 1628, 0.0f);
            }
        }

        if (!MathUtils.approxEquals(angle, targetAngle))
        {
            final float delta = 180.0F;

            if (angle < targetAngle)
            {
                angle += (delta * ServiceRegistry.assetLoader.deltaTime);
                if (angle >= targetAngle) angle = targetAngle;
            }
            else
            {
                angle -= (delta * ServiceRegistry.assetLoader.deltaTime);
                if (angle <= targetAngle) angle = targetAngle;
            }

            final Vector3 currentPos = new Vector3();
            sprite.transform.getTranslation(currentPos);
            currentPos.scl(4.0f);

            // The set with y and z swapped and the later swap cancel out, so the model offset is
            // dragOffset times -0.25, e.g. (4, 8, 0) gives (-1, -2, 0), turned about Z by how far
            // angle has moved since startAngle.
            final Vector3 offset = dragOffset;
            currentPos.set(offset.x, offset.z, offset.y);
            currentPos.scl(-0.25F);

            final Vector3 axis = new Vector3(0.0f, 0.0f, 1.0f);
            final float temp3 = currentPos.y;
            currentPos.y = currentPos.z;
            currentPos.z = temp3;

            currentPos.rotate(axis, -(angle - startAngle));
            grabbedPiece.pathing.attachModel(sprite, false, currentPos);
        }

        // Runs after the turn step, so the frame in which angle snaps to targetAngle also commits
        // the grabbed piece at location plus its model offset times 4, with facing 0, 1, 2 mapped
        // to 2, 3, 1 and any other value to 0.
        if (MathUtils.approxEquals(angle, targetAngle) && grabbedPiece != null)
        {
            final Vector3 offset = grabbedPiece.pathing.modelOffset;
            final byte facing = switch (grabbedPiece.template.facing)
            {
                case 0 -> 2;
                case 1 -> 3;
                case 2 -> 1;
                default -> 0;
            };
            grabbedPiece.template.setState(
                false,
                (short) Math.round(location.x + offset.x * 4.0F),
                (short) Math.round(location.y + offset.y * 4.0F),
                (byte) 0,
                facing
            );
            grabbedPiece.pathing.attachModel(null, false, Vector3.Zero);
            grabbedPiece = null;
            GameGlobals.screenManager.stopMatchingSounds((byte) 4, (short) 1627);
            GameGlobals.screenManager.queueSound(true, (byte) 4, (short) 1628, 0.0f);
        }

        // Touch points one cell to either side of center along x, turned with the piece so that
        // onTouch follows the current rotation.
        leftSide.set(center).addXY(-1.0F, 0.0F).rotateAround(center, 90 * rotation);
        rightSide.set(center).addXY(1.0f, 0.0f).rotateAround(center, 90 * rotation);

        sprite.transform.idt();
        sprite.transform.rotate(Vector3.Y, angle);
        // 0.25 world units per cell, with +0.5 to centre within the cell; location (14, 32) gives
        // (3.625, 0.75, 8.125).
        sprite.transform.translate((location.x + 0.5F) * 0.25F, 0.75F, (location.y + 0.5F) * 0.25F);
    }

    public final boolean canPlace(int rotation, final Vector2 center)
    {
        // Only 4 wraps to 0, which covers the rotation + 1 from onTouch; each table offset, turned
        // about center, must land on a kind-44 cell on layer 0, and an empty table passes.
        if (rotation > 3) rotation = 0;

        final Vector2 offset = new Vector2();
        short[][] boundsOffsets = variant == 1 ? BoardLevel.MOVE_OFFSETS : BoardLevel.ROTATE_OFFSETS;

        for (final short[] boundsOffset : boundsOffsets)
        {
            offset.set(center).addXY(boundsOffset[0], boundsOffset[1]);
            if (rotation != 0) offset.rotateAround(center, 90 * rotation);

            final var attachment = world.context.getCell(
                (byte) 0,
                (short) Math.round(offset.x),
                (short) Math.round(offset.y)
            );
            if (attachment == null || attachment.getKind() != 44) return false;
        }

        return true;
    }

    public final void registerCallback()
    {
        GameGlobals.versionInfo.pendingTask = this::isOwnTurn;
    }

    public final void placeChain(final Entity piece, final short dropX, final short dropY, final boolean left)
    {
        // Counts how many steps, up to size, the piece can slide: step k moves center k cells
        // along x, turned by rotation and rounded, and every cell of the min-to-max rectangle
        // around it must be of kind 44; temp keeps the last step that passed.
        final int size = variant == 1 ? 4 : 5;
        int dist = 0;
        Vector2 temp = new Vector2();
        Vector2 offset;

        searchLoop:
        while (dist < size)
        {
            offset = new Vector2();
            offset.x = left ? -(dist + 1) : dist + 1;
            offset.y = 0;

            final double rot = 90 * rotation * 0.017453292F;
            // At rotation 1, sliding left, the first step (-1, 0) turns into (0, -1) once rounding
            // removes the tiny cosine error.
            final float cos = (float) Math.cos(rot), sin = (float) Math.sin(rot);
            final float tempX = offset.x * cos - offset.y * sin, tempY = offset.y * cos + offset.x * sin;
            offset.set(tempX, tempY);
            offset.x = (float) Math.round(offset.x);
            offset.y = (float) Math.round(offset.y);

            final Vector2 start = new Vector2(center);

            start.addXY(offset.x, offset.y);
            final int rotation = this.rotation > 3 ? 0 : this.rotation;
            final Vector2 offset2 = new Vector2();
            final short[] min = variant == 1 ? BoardLevel.SHIFT_OFFSETS[0] : BoardLevel.FLIP_OFFSETS[0];
            final short[] max = variant == 1 ? BoardLevel.SHIFT_OFFSETS[1] : BoardLevel.FLIP_OFFSETS[1];

            for (int xCoord = min[0]; xCoord <= max[0]; ++xCoord)
            {
                for (int yCoord = min[1]; yCoord <= max[1]; ++yCoord)
                {
                    offset2.set(start.x, start.y).addXY(xCoord, yCoord);
                    if (rotation != 0) offset2.rotateAround(start, 90 * rotation);

                    final var attachment = world.context.getCell(
                        (byte) 0,
                        (short) Math.round(offset2.x),
                        (short) Math.round(offset2.y)
                    );
                    if (attachment == null || attachment.getKind() != 44) break searchLoop;
                }
            }

            temp = offset;
            ++dist;
        }

        // With no free step there is no move, no sound and no callback.
        if (dist < 1) return;

        final Vector2 destination = new Vector2(this.center).addXY(temp.x, temp.y);
        // Only a run through all size steps moves the piece for good: center jumps to the
        // destination and both templates are committed; a shorter run sets destination and slides
        // out and back.
        final boolean lastPiece = size == dist;
        // The drop point relative to center, in world units; a drop 2 cells right of center gives
        // (0.5, 0, 0).
        final Vector3 start = new Vector3(dropX - this.center.x, dropY - this.center.y, 0.0f).scl(0.25f);
        final Vector3 destVector = new Vector3(piece.attachment.pathing.displayPos);
        final Vector3 endPoint = new Vector3();
        sprite.transform.getTranslation(endPoint);

        // As in updateState, the swaps cancel, and destVector ends up as displayPos times -0.25.
        endPoint.scl(4.0f);
        endPoint.set(destVector.x, destVector.z, destVector.y);
        endPoint.scl(-0.25f);

        final float temp2 = endPoint.y;
        endPoint.y = endPoint.z;
        endPoint.z = temp2;

        destVector.x = endPoint.x;
        destVector.y = endPoint.y;
        destVector.z = endPoint.z;

        pendingPiece = piece;
        piece.pathing.attachModel(sprite, false, start);
        piece.attachment.pathing.attachModel(sprite, false, destVector);

        if (lastPiece)
        {
            center.set(destination);
            piece.template.setState(false, (short) (dropX + temp.x), (short) (dropY + temp.y), (byte) 0, pendingPiece.template.facing);
            piece.attachment.template.setState(
                false,
                (short) Math.round(center.x + destVector.x * 4.0f),
                (short) Math.round(center.y + destVector.y * 4.0f),
                (byte) 0,
                piece.attachment.template.facing
            );
        }
        else
        {
            this.destination = destination;
        }

        GameGlobals.screenManager.playSound((byte) 4, (short) 1627);
        registerCallback();
    }

    /**
     * True only for the local player's world while some motion is unfinished: a turn, a slide or a
     * pending destination. Both arguments are ignored.
     */
    public final boolean isOwnTurn(boolean unused, int unused2)
    {
        if (GameGlobals.gameWorld != null && GameGlobals.gameWorld.getPlayerTile() != null)
        {
            final var tile = GameGlobals.gameWorld.getPlayerTile();
            if (tile.getKey() == world.getPlayerId())
            {
                return !MathUtils.approxEquals(angle, targetAngle) || !location.nearlyEquals(center) || destination != null;
            }
        }
        return false;
    }

    public final void rotateHeld(final Entity entity)
    {
        // startAngle marks where this turn begins, so updateState turns the grabbed model by angle
        // minus startAngle from the position saved in dragOffset.
        if (++rotation > 3) rotation = 0;
        targetAngle -= 90.0F;
        grabbedPiece = entity.attachment;
        dragOffset.set(grabbedPiece.pathing.displayPos);
        startAngle = angle;

        GameGlobals.screenManager.playSound((byte) 4, (short) 1627);
        registerCallback();
    }
}
