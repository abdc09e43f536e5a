package app.ui;

import java.util.Locale;

/**
 * Command {@code /weather <type>}: switches the world renderer's weather at once, the way the
 * renderer itself falls back to DEFAULT when it goes inactive.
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
        ((AbstractWorldRenderer) GameGlobals.tutorialState.renderer).changeState(type, true);
    }
}
