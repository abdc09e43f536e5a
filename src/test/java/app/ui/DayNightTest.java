package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Day and night: the game clock runs from the time the game server gave at login, and /time in
 * the chat box tells the game's hour and its phase of the day.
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
}
