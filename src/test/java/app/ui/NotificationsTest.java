package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import app.stub.GameService;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Notifications: the server's notice (here, that a whispered player isn't in the world) shows as a
 * timed notification over the game and as a line in the chat; a click ends it. The chat's
 * /notificationtest shows a text of the string table as a notification.
 */
class NotificationsTest {
    @Test
    void theServersNoticeShowsAsATimedNotificationAndInTheChat() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        List<SessionRequest> before = new ArrayList<>(chat.messages);
        // The program has no texts: the notice's text gets one here, with the name as its argument.
        Text.put(GameService.NOT_ONLINE, "{00} is not in the world");
        try {
            SlashCommandTest.type(chat, "/whisper Nobody");
            SlashCommandTest.type(chat, "are you there?");
            InWorld.pumpUntil(() -> SlashCommandTest.notices(chat, before).size() == 1);
        } finally {
            Text.table.remove(GameService.NOT_ONLINE);
            SlashCommandTest.type(chat, "/normal");
        }
        assertEquals("Nobody is not in the world", SlashCommandTest.notices(chat, before).get(0).text);
        assertNotNull(notification());
        dismiss();
    }

    @Test
    void notificationTestShowsAStringTableTextAsANotification() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        List<SessionRequest> before = new ArrayList<>(chat.messages);
        Text.put(GameService.NOT_ONLINE, "a notice");
        try {
            SlashCommandTest.type(chat, "/notificationtest " + GameService.NOT_ONLINE);
            InWorld.pumpUntil(() -> notification() != null);
        } finally {
            Text.table.remove(GameService.NOT_ONLINE);
        }
        assertEquals("a notice", SlashCommandTest.notices(chat, before).get(0).text);
        dismiss();

        // Without a number it answers with its usage, in the chat.
        List<SessionRequest> shown = new ArrayList<>(chat.messages);
        SlashCommandTest.type(chat, "/notificationtest x");
        InWorld.pumpUntil(() -> SlashCommandTest.notices(chat, shown).size() == 1);
        assertEquals("/notificationtest <string_id>", SlashCommandTest.notices(chat, shown).get(0).text);
    }

    static TimedNotification notification() {
        for (Widget3 child : InWorld.root.children) {
            if (child instanceof TimedNotification) return (TimedNotification) child;
        }
        return null;
    }

    /** Ends each notification's wait, as a click on it does: it fades and leaves within the frames that follow. */
    static void dismiss() throws InterruptedException {
        TimedNotification shown;
        while ((shown = notification()) != null) {
            TimedNotification clicked = shown;
            clicked.expiresAt = System.currentTimeMillis();
            InWorld.pumpUntil(() -> {
                // The notification's own step of each frame (the harness draws no frames).
                clicked.update(InWorld.root.getRoot());
                return clicked.parent == null;
            });
        }
    }
}
