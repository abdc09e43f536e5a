package app.ui;

/**
 * Tile behavior keyed to a single kind byte.
 */
public final class StateRule extends TileBehavior {
    public final byte tileKind;

    public StateRule(byte color) {
        this.tileKind = color;
    }

    /**
     * Matches when this filter's kind differs from the given kind byte.
     */
    @Override
    public boolean canSpawnOn(Entity2 entity, byte kind) {
        // The comparison is signed on both sides, so a kind byte above 127 still compares equal to
        // the same raw byte.
        return this.tileKind != kind;
    }

    /**
     * Sets the suspended flag when the local player enters in this filter's direction with flag
     * bit 0 clear. Reports blocking only for SimpleHandler instances.
     */
    @Override
    public boolean isBlocking(Event3 tile, Entity2 entity, byte direction, byte flags) {
        // Bit 0 of flags must be clear; the versionInfo null check comes first so the suspended
        // write below cannot fail.
        if (this.tileKind == direction && (flags & 1) == 0
                && GameGlobals.versionInfo != null) {
            EntityManager2 world = GameGlobals.gameWorld;
            if (world != null && entity == world.player && entity.hasFlag((byte) 2)) {
                GameGlobals.versionInfo.suspended = true;
            }
        }

        // The cast to Object lets the test compile even though this final class cannot itself be a
        // SimpleHandler.
        return (Object) this instanceof SimpleHandler;
    }
}
