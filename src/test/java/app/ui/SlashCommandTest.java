package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/** Slash commands typed in chat: a local one answers in the chat at once, /ping asks the server and the chat shows the round trip. */
class SlashCommandTest {
    @Test
    void aLocalCommandAnswersInChatAndPingComesBackFromTheServer() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        List<SessionRequest> before = new ArrayList<>(chat.messages);
        type(chat, "/sysgc");
        assertEquals("", chat.input.getText());
        // The command's lines reach the chat through the render loop; none goes to the server as a chat line.
        InWorld.pumpUntil(() -> notices(chat, before).size() == 2);
        assertEquals("--- Garbage Collection Finished ---", notices(chat, before).get(1).text);

        // The program has no texts: the round trip's line gets one here, with the milliseconds as its argument.
        Text.put(6776, "ping {00} ms");
        try {
            long sent = System.currentTimeMillis();
            type(chat, "/ping");
            InWorld.pumpUntil(() -> notices(chat, before).size() == 3);
            String pong = notices(chat, before).get(2).text;
            assertTrue(pong.matches("ping \\d+ ms"), pong);
            assertTrue(Long.parseLong(pong.replaceAll("\\D", "")) <= System.currentTimeMillis() - sent, pong);
        } finally {
            Text.table.remove(6776);
        }
    }

    static void type(ChatPanel chat, String line) {
        chat.input.setText(line);
        chat.send();
    }

    /**
     * The chat's lines that weren't among those before (the chat keeps the newest hundred), less the
     * chat server's announcements that may come in meanwhile.
     */
    static List<SessionRequest> notices(ChatPanel chat, List<SessionRequest> before) {
        return chat.messages.stream().filter(line -> !before.contains(line) && line.context != Channels.SYSTEM_ANNOUNCEMENTS)
            .collect(Collectors.toList());
    }
}
