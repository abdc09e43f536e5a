/*
 * roll ignores both arguments. It returns true only when a game world with a player tile exists,
 * that tile's key matches the context player's tile key, and the context settings are enabled.
 */
package app.ui;

public final class SkillReadyCheck implements Roller {
  public final Listener context;
  public SkillReadyCheck(Listener context) { this.context = context; }

  @Override
  public final boolean roll(boolean force, int count) {
    EntityManager2 world;
    TileLayer3 tile;
    return (world = GameGlobals.gameWorld) != null
        && world.getPlayerTile() != null
        && (tile = GameGlobals.gameWorld.getPlayerTile()).getKey() == this.context.player.getTileKey()
        && this.context.settings.enabled
      ;
  }
}
