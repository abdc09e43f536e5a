/*
 * Answers true only while the player stands on the tile the clock state refers to and the clock
 * has not reached its target time.
 */
package app.ui;

public final class PlayerStateCheck implements Roller {

    public final ClockWidget state;

    public PlayerStateCheck(final ClockWidget state) {
        this.state = state;
    }

    @Override
    public final boolean roll(final boolean forward, final int step) {
        if (GameGlobals.gameWorld == null) {
            return false;
        }
        if (GameGlobals.gameWorld.getPlayerTile() == null) {
            return false;
        }
        final TileLayer3 tile = GameGlobals.gameWorld.getPlayerTile();
        // The player tile's key must equal the clock's getScale value; on any other tile, as with
        // no world or no tile, the result is false.
        if (tile.getKey() != this.state.getScale()) {
            return false;
        }
        final ClockWidget state = this.state;
        // Either field differing counts as unfinished, for example 10:30 targeting 10:45.
        return state.targetMinutes != state.minutes
               || this.state.targetHours != this.state.hours;
    }
}
