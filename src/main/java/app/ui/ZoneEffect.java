/*
 * Reacts to entities on an Event3 entry for one Region: onEnter adds a DamageNumberEffect carrying
 * that region and the entity's facing, tint and lock state, while canMergeInto returns false on
 * every path but may play a throttled region sound. The no-argument constructor fixes Region.TWO
 * and limits both paths to Clock3 month index 3; the other accepts any region without that limit.
 * Both paths skip SnapshotAnimation entities, entries that are not open, and base-type-3 layers
 * whose variant pair gives 311 or 411 outside month 3.
 */
package app.ui;

public final class ZoneEffect extends TileBehavior {

    // Fields
    public final Region    faction;
    public final boolean   requiresEnabled;
    /**
     * Shared by every canMergeInto call on this instance; both constructors build it with 125.
     */
    public final Throttle  cooldown;

    // Construction

    public ZoneEffect(Region stealBuff) {
        this.cooldown       = new Throttle(125);
        this.faction        = stealBuff;
        this.requiresEnabled = false;
    }

    public ZoneEffect() {
        this.cooldown        = new Throttle(125);
        this.faction         = Region.TWO;
        this.requiresEnabled = true;
    }

    // TileBehavior contract

    @Override
    public final boolean isPlaceable() {
        return this.faction != Region.ONE && !((Object) this instanceof SpriteEffect);
    }

    @Override
    public final int getSortOrder(boolean tallEntity) {
        // 600 only for a tall entity when the region is ONE; 0 otherwise.
        return (tallEntity && this.faction == Region.ONE) ? 600 : 0;
    }

    @Override
    public final void onEnter(Entity2 entity, Event3 entry) {
        // Only onEnter also stops during an active tutorial.
        if (entity instanceof SnapshotAnimation || !entry.isOpen()
                || GameGlobals.tutorialState.isActive()) {
            return;
        }
        if (this.requiresEnabled && Clock3.INSTANCE.getMonthIndex() != 3) {
            return;
        }
        TileLayer3 layer = entry.getMap();
        if (layer.baseType == 3
                && (ByteUtils.toShort(layer.variant, layer.subVariant) == 311
                    || ByteUtils.toShort(layer.variant, layer.subVariant) == 411)
                && Clock3.INSTANCE.getMonthIndex() != 3) {
            return;
        }
        if (entity instanceof Entity) {
            Entity away = (Entity) entity;
            if (away.animId == 10 && away.animFrame == 285) {
                return;
            }
        }
        entry.addEffect(new DamageNumberEffect(
                this.faction,
                entity.template.facing,
                entity.template.initialTint,
                entity.isLocked()));
    }

    @Override
    public final boolean canMergeInto(Event3 entry, Event3 existing,
                                      Entity2 entity, byte direction) {
        if (entity instanceof SnapshotAnimation || !entry.isOpen()) {
            return false;
        }
        if (this.requiresEnabled && Clock3.INSTANCE.getMonthIndex() != 3) {
            return false;
        }
        TileLayer3 layer = entry.getMap();
        if (layer.baseType == 3
                && (ByteUtils.toShort(layer.variant, layer.subVariant) == 311
                    || ByteUtils.toShort(layer.variant, layer.subVariant) == 411)
                && Clock3.INSTANCE.getMonthIndex() != 3) {
            return false;
        }
        if (entity.getWidth() == 285 || entity.getWidth() == 2850) {
            return false;
        }
        // The sound plays only for a selectable entity when the throttle grants it; the method
        // still returns false.
        if (entity.isSelectable() && this.cooldown.tryAcquire()) {
            GameGlobals.screenManager.playSoundDelayed(
                    (byte) 2, this.faction.code, (short) -1,
                    true, 0.0f, 1.0f, 0.35f, 0);
        }
        return false;
    }
}
