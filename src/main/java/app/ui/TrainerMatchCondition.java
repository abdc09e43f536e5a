/*
 * Condition that reads the player's current tile and, when its variant and sub-variant combined by
 * ByteUtils.toShort equal the expected controller's scale, returns that controller's hasTarget.
 * Without a world or tile, it gives false.
 */
package app.ui;

public final class TrainerMatchCondition implements Roller {
    public final PlatformController expected;

    public TrainerMatchCondition(PlatformController match) {
	this.expected = match;
    }

    @Override
    public boolean roll(boolean ps, int index) {
	EntityManager2 gameWorld = GameGlobals.gameWorld;
	if (gameWorld != null && gameWorld.getPlayerTile() != null) {
	    TileLayer3 tile = GameGlobals.gameWorld.getPlayerTile();
	    if (ByteUtils.toShort(tile.variant, tile.subVariant) == expected.getScale()) {
		return expected.hasTarget;
	    }
	}

	return false;
    }

}
