package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Day and night, and weather: the game clock runs from the time the game server gave at login, and
 * /time in the chat box tells the game's hour and its phase of the day; the world view tints the
 * map by it, and by the map's weather.
 */
class DayNightTest {
    @Test
    void timeInTheChatBoxTellsTheGameClocksHourAndPhase() throws Exception {
        InWorld.client();
        InWorld.pumpUntil(() -> GameGlobals.gameWorld.player != null);
        Clock3 clock = Clock3.INSTANCE;
        clock.hourOverride = -1;
        // The stand-in server's game clock counts from its start, four game seconds a second.
        long seconds = System.currentTimeMillis() / 1000L - InWorld.server.startMillis / 1000L;
        int hour = (int) (seconds * 4 % 86400 / 3600);
        assertEquals(hour, clock.getHour());
        ChatPanel chat = InWorld.root.hud.chatPanel;
        chat.input.setText("/time");
        chat.send();
        InWorld.pumpUntil(() -> !chat.messages.isEmpty() && chat.messages.get(chat.messages.size() - 1).text.contains("Current Time"));
        String line = chat.messages.get(chat.messages.size() - 1).text;
        clock.run();
        assertEquals("Current Time: " + hour + ":", line.substring(0, line.lastIndexOf(':') + 1));
        assertEquals("(" + clock.getPhase().displayName + ")", line.substring(line.indexOf('(')));
    }

    /**
     * The world view tints the map by the game clock's hour, dark by night and clear by day; an
     * inside map, as the server's //weather 4 or /weather makes the player's, is never dark.
     */
    @Test
    void theWorldViewTintsTheMapByTheHourAndItsWeather() throws Exception {
        GameHandler client = InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        try {
            say(chat, "/timeoverride 24");
            InWorld.frame();
            assertEquals(255, WorldTint.level);
            say(chat, "/timeoverride 12");
            InWorld.frame();
            assertEquals(0, WorldTint.level);
            say(chat, "/timeoverride 24");
            say(chat, "//weather 4");
            InWorld.pumpUntil(() -> client.entityManager.getPlayerTile().owner == WeatherType.INSIDE);
            InWorld.frame();
            assertEquals(0, WorldTint.level);
            say(chat, "/weather default");
            InWorld.frame();
            assertEquals(WeatherType.DEFAULT, client.entityManager.getPlayerTile().owner);
            assertEquals(255, WorldTint.level);
        } finally {
            Clock3.INSTANCE.hourOverride = -1;
        }
    }

    static void say(ChatPanel chat, String line) {
        chat.input.setText(line);
        chat.send();
    }
}
