package app.ui;

/**
 * {@link Roller} that stays active while the player stands on the lift's tile and
 * the lift has not reached its target; otherwise it stops the lift.
 */
public final class TimeoutCheck implements Roller {
    public final LiftController timer;

    public TimeoutCheck(LiftController timer) {
        this.timer = timer;
    }

    @Override
    public boolean roll(boolean auto, int mask) {
        EntityManager2 level = GameGlobals.gameWorld;
        TileLayer3 tile;
        // Compares the player tile, packed into a short, with the lift's packed position.
        if (level != null && level.getPlayerTile() != null
                && ByteUtils.toShort((tile = GameGlobals.gameWorld.getPlayerTile()).variant, tile.subVariant) == timer.getScale()) {
            LiftController p = timer;
            // Stays active until target and current y are nearly equal.
            return !FloatUtil.nearlyEqual(p.targetPos.y, p.currentPos.y);
        }
        // Leaving the tile or having no world stops the lift.
        timer.stop();
        return false;
    }
}
