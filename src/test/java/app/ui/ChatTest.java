package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Chat: a line typed in the HUD's chat box goes to the game server, which relays it to the players in the world. */
class ChatTest {
    @Test
    void aTypedLineComesBackFromTheServerIntoTheChatBox() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        List<SessionRequest> before = new ArrayList<>(chat.messages);
        SlashCommandTest.type(chat, "hello there");
        SessionRequest line = lineOf(chat, before, Channels.NORMAL);
        assertEquals("", chat.input.getText());
        assertEquals("Ash", line.name);
        assertEquals("hello there", line.text);
    }

    @Test
    void aWhisperGoesToThePlayerItNamesUntilTheChatSwitchesBack() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        List<SessionRequest> before = new ArrayList<>(chat.messages);
        SlashCommandTest.type(chat, "/whisper Ash");
        assertEquals(Channels.WHISPER, chat.mode);
        SlashCommandTest.type(chat, "psst");
        SessionRequest line = lineOf(chat, before, Channels.WHISPER);
        assertEquals("Ash", line.name);
        assertEquals("psst", line.text);
        SlashCommandTest.type(chat, "/normal");
        assertEquals(Channels.NORMAL, chat.mode);
    }

    /** The first new line of the channel, once the server's answer has brought it. */
    static SessionRequest lineOf(ChatPanel chat, List<SessionRequest> before, Channels channel) throws InterruptedException {
        InWorld.pumpUntil(() -> SlashCommandTest.notices(chat, before).stream().anyMatch(line -> line.context == channel));
        return SlashCommandTest.notices(chat, before).stream().filter(line -> line.context == channel).findFirst().get();
    }
}
