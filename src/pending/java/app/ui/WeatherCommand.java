package app.ui;

import java.util.Arrays;

/** Command {@code /weather}: tells the weather ids of the current map and when they were set. */
public final class WeatherCommand extends Option {
    public WeatherCommand() {
        super("/weather");
    }

    @Override
    public final void apply(String[] args) {
        GameHandler game = GameGlobals.versionInfo;
        game.sendSystemMessage("Weather: " + Arrays.toString(game.weatherIds) + " (" + game.weatherTime + ")",
                Channels.GAME_NOTIFICATIONS);
    }
}
