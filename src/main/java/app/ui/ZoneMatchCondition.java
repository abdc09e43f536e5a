/*
 * Passes only when a game world with a player tile exists, that tile's packed variant equals the
 * scale of the context's owner, and the connector's state is non-zero.
 */
package app.ui;

public final class ZoneMatchCondition implements Roller {

    public final Connector flagSource;
    public final TargetFilter2 context;

    public ZoneMatchCondition(TargetFilter2 ctx, Connector flagSrc) {
        this.context = ctx;
        this.flagSource = flagSrc;
    }

    @Override
    public final boolean roll(boolean dummy, int flagIndex) {
        EntityManager2 gameWorld = GameGlobals.gameWorld;
        if (gameWorld == null || gameWorld.getPlayerTile() == null) {
            return false;
        }
        TileLayer3 tile = GameGlobals.gameWorld.getPlayerTile();
        // Both roll arguments are ignored, and the result depends only on global and held state.
        if (ByteUtils.toShort(tile.variant, tile.subVariant) != context.owner.getScale()) {
            return false;
        }
        return flagSource.state != 0;
    }
}
