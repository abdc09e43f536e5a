/*
 * Decides whether a tile blocks an Entity carrying flag 0x01. It looks up the TileLayer3 stored
 * under the actor template's packed key and moves the event one step through moveTile. It blocks
 * when the resulting cell is non-air and the world holds a match for it. canSpawnOn allows only
 * Entity targets without that flag.
 */
package app.ui;

/**
 * Blocking check based on the cell at the entity's tile position.
 */
public final class PrerequisiteCheck extends TileBehavior {
    @Override
    public final boolean isBlocking(Event3 event, Entity2 target, byte x, byte y) {
        if (!(target instanceof Entity)) {
            return false;
        }

        Entity actor = (Entity) target;
        if (!actor.hasFlag((byte) 0x01)) {
            return false;
        }

        EntityManager2 world = GameGlobals.gameWorld;
        if (world == null) {
            return false;
        }

        EntityData npc = actor.template;
        // The template's type, variant and subtype bytes are packed into one 24-bit key for the
        // layer lookup.
        TileLayer3 layer = (TileLayer3) world.disposables.get(ByteUtils.toInt24(npc.type, npc.variant, npc.subtype));
        if (layer == null) {
            return false;
        }

        Event3 entity = layer.moveTile(event, x, 1);
        if (entity == null || entity.isAir()) {
            return false;
        }

        if (world.containsMatching(entity.getKind(), entity)) {
            return true;
        }

        // When the tile does not block, an even y sets the client's suspended flag if the target
        // is the world's player.
        if ((y & 0x01) == 0 && GameGlobals.versionInfo != null) {
            world = GameGlobals.gameWorld;
            if (world != null && target == world.player) {
                GameGlobals.versionInfo.suspended = true;
            }
        }

        return false;
    }

    @Override
    public final boolean canSpawnOn(Entity2 target, byte flags) {
        if (!(target instanceof Entity)) {
            return false;
        }

        Entity actor = (Entity) target;
        return !actor.hasFlag((byte) 0x01);
    }
}
