package app.ui;

import java.util.Locale;

/**
 * Command {@code /weather <type>}: switches the world view's weather at once, the way the 3D
 * renderer itself falls back to DEFAULT when it goes inactive; the map screen shows its map's.
 */
public final class WeatherCommand extends Option {
    public WeatherCommand() {
        super("/weather");
    }

    @Override
    public final void apply(String[] args) {
        WeatherType type;
        try {
            // args[0] is the command itself, so the type is args[1].
            type = WeatherType.valueOf(args.length < 2 ? "" : args[1].toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            GameGlobals.versionInfo.sendSystemMessage("/weather <type>", Channels.GAME_NOTIFICATIONS);
            return;
        }
        MapRenderer view = GameGlobals.tutorialState.renderer;
        if (view instanceof AbstractWorldRenderer) {
            ((AbstractWorldRenderer) view).changeState(type, true);
        } else if (view != null && GameGlobals.gameWorld != null && GameGlobals.gameWorld.getPlayerTile() != null) {
            // The map screen shows the weather of the player's map (TileLayer3.owner, which the
            // server's SaveRecord sets): the command sets it there.
            GameGlobals.gameWorld.getPlayerTile().owner = type;
        }
    }
}
