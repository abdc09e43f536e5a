package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Moderation from the chat: //highlight marks a player for the world's renderers (a bare
 * //highlight clears the mark), and the server refuses a staff command to a player without rank.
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
    }
}
