package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Moderation from the chat: //highlight marks a player for the world's renderers (a bare
 * //highlight clears the mark), and the server refuses a staff command to a player without rank.
 * The console's "admin" opens the Player Search, whose searches and inspections a staff account
 * gets answered and another is refused.
 */
class ModerationTest {
    @Test
    void highlightMarksAPlayerAndTheServerRefusesAStaffCommandToAPlayerWithoutRank() throws Exception {
        GameHandler client = InWorld.client();
        InWorld.pumpUntil(() -> client.entityManager.player != null);
        ChatPanel chat = InWorld.root.hud.chatPanel;
        SlashCommandTest.type(chat, "//highlight ash");
        assertEquals(client.entityManager.player.key, EntityManager2.defaultKey);
        SlashCommandTest.type(chat, "//highlight");
        assertEquals(CacheKey2.ZERO, EntityManager2.defaultKey);

        List<SessionRequest> before = new ArrayList<>(chat.messages);
        SlashCommandTest.type(chat, "//kick Misty");
        assertEquals("", chat.input.getText());
        InWorld.pumpUntil(() -> SlashCommandTest.notices(chat, before).size() == 1);
        assertEquals("Insufficient privileges to use this command.", SlashCommandTest.notices(chat, before).get(0).text);
        assertNotNull(NotificationsTest.notification());
        NotificationsTest.dismiss();

        // One of the stand-in's own commands with a wrong argument gets its usage instead, a line of the system channel.
        int lines = chat.messages.size();
        SlashCommandTest.type(chat, "//soil 4");
        InWorld.pumpUntil(() -> chat.messages.size() > lines);
        assertEquals("Usage: //soil 1|2|3", chat.messages.get(chat.messages.size() - 1).text);
    }

    @Test
    void theConsolesAdminOpensThePlayerSearchWhichFindsAndInspectsPlayersForStaffOnly() throws Exception {
        GameHandler client = InWorld.client();
        BackgroundLayer layer = InWorld.root.hud.backgroundLayer;
        // As the player opens it: the console's key, "admin" and Return in the console's line.
        HudTest.press(com.badlogic.gdx.Input.Keys.GRAVE);
        ((ConsoleWindow) InWorld.root.hud.console).input.setText("admin");
        HudTest.press(com.badlogic.gdx.Input.Keys.ENTER);
        PlayerSearchFrame frame = layer.nameMenu;
        assertNotNull(frame);
        assertTrue(frame.parent == layer);
        // Above the chat box, as the HUD's windows lie: the HUD paints the layer after it.
        HudScreen hud = InWorld.root.hud;
        assertTrue(hud.indexOf(layer) > hud.indexOf(hud.chatPanel));

        // Below the staff rank the search is refused.
        ChatPanel chat = InWorld.root.hud.chatPanel;
        List<SessionRequest> before = new ArrayList<>(chat.messages);
        // Its name field takes the keys as it opens: what is typed goes there, and Return searches.
        for (char c : "mis".toCharArray()) {
            GameGlobals.inputState.eventQueue.push(c, System.nanoTime());
        }
        HudTest.press(com.badlogic.gdx.Input.Keys.ENTER);
        assertEquals("mis", frame.content.view.getText());
        InWorld.pumpUntil(() -> SlashCommandTest.notices(chat, before).size() == 1);
        assertEquals("Insufficient privileges to use this command.", SlashCommandTest.notices(chat, before).get(0).text);
        NotificationsTest.dismiss();

        // A staff account (the stand-in's --account rank) gets the characters whose names hold the text.
        InWorld.server.accounts.get("alice").rank = app.stub.Moderation.STAFF_RANK;
        try {
            search(frame, "");
            InWorld.pumpUntil(() -> frame.content.entries.length == 2);
            assertEquals("Ash", frame.content.entries[0].name);
            assertTrue(frame.content.entries[0].prioritized, "Ash is in the world");
            assertEquals("Misty", frame.content.entries[1].name);
            assertEquals("Offline", frame.content.menu.model.getValueAt(1, 1));

            // Inspect Player opens the player's window on the layer.
            frame.content.buttons[1].fireClick();
            InWorld.pumpUntil(() -> layer.current != null);
            assertEquals("alice", layer.current.title);
            assertTrue(layer.current.parent == layer);
            // It is a window: a frame with a close button, which takes it off the layer.
            PlayerWindow window = layer.current;
            assertEquals("frame", window.getWidgetType());
            assertTrue(window.closeButton.visible);
            // It takes the keys as it opens: Escape closes it, as its close button does.
            InWorld.root.getRoot().update();
            HudTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
            assertNull(window.parent);
            assertNull(layer.current);
        } finally {
            InWorld.server.accounts.get("alice").rank = 0;
            if (layer.current != null) {
                layer.removeChild(layer.current);
                layer.current = null;
            }
        }

        // The frame's close button takes it away.
        frame.closeButton.fireClick();
        assertNull(layer.nameMenu);
        assertNull(frame.parent);
        assertNotNull(client.entityManager.player);
    }

    /** A name typed in the Player Search's field and Return. */
    static void search(PlayerSearchFrame frame, String name) {
        frame.content.view.setText(name);
        frame.content.view.commit();
    }
}
