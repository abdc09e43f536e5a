package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The chat language: /lang with a code switches it, keeps the choice as made by hand in the saved
 * settings, tells the game server (the player's lines carry it) and moves the client to that
 * language's channel on the chat server; an unknown code changes nothing and lists the codes.
 */
class LanguageTest {
    @Test
    void langSwitchesTheChatLanguageAndTheChatServerChannel() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        String before = GameConfig.currentLanguage;
        boolean manual = GameConfig.currentLanguageManual;
        try {
            type(chat, "/lang de");
            assertEquals("de", GameConfig.currentLanguage);
            assertTrue(GameConfig.currentLanguageManual);
            String saved = Files.readString(new File(Settings.configDir, "main.properties").toPath());
            assertTrue(saved.contains("client.ui.chat.language.current_language=de"));
            InWorld.pumpUntil(() -> !InWorld.server.channels.getOrDefault(2, java.util.List.of()).isEmpty());
            int said = chat.messages.size();
            type(chat, "hallo");
            InWorld.pumpUntil(() -> chat.messages.stream().skip(said).anyMatch(line -> "hallo".equals(line.text)));
            assertEquals("de", chat.messages.stream().skip(said).filter(line -> "hallo".equals(line.text)).findFirst().get().owner.code);

            int shown = chat.messages.size();
            type(chat, "/lang xx");
            assertEquals("de", GameConfig.currentLanguage);
            InWorld.pumpUntil(() -> chat.messages.stream().skip(shown).anyMatch(line -> line.text.startsWith("Invalid language code")));
            assertTrue(chat.messages.stream().skip(shown).anyMatch(line -> line.text.endsWith(": EN, FR, DE, ES, PT, IT, NL, PL, EL, TR, TL, RU, KO, JA, ZH, OTHER")));
        } finally {
            type(chat, "/lang " + before);
            GameConfig.currentLanguageManual = manual;
        }
        InWorld.pumpUntil(() -> InWorld.server.channels.getOrDefault(2, java.util.List.of()).isEmpty());
    }

    static void type(ChatPanel chat, String line) {
        chat.input.setText(line);
        chat.send();
    }
}
