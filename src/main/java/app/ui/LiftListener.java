package app.ui;

/**
 * What LiftController registers as the client's pending task while it carries the player: it
 * holds while the player stands on the lift's map and the lift still carries a rider, as
 * TrainerMatchCondition does for PlatformController. The code doesn't give this class.
 */
public final class LiftListener implements Roller {
    public final LiftController lift;

    public LiftListener(LiftController lift) {
        this.lift = lift;
    }

    @Override
    public boolean roll(boolean requireKeyPress, int keyHits) {
        EntityManager2 world = GameGlobals.gameWorld;
        if (world != null && world.getPlayerTile() != null) {
            TileLayer3 tile = world.getPlayerTile();
            if (ByteUtils.toShort(tile.variant, tile.subVariant) == lift.getScale()) {
                return lift.attachedLink != null;
            }
        }
        return false;
    }
}
