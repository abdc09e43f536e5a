package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

    @Test
    void theOptionsEntryOpensThePingWordsWhoseCloseButtonKeepsTheHighlightChoice() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.bottomBar.optionsButton.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Strings2.getText(1112)).fireClick();
        WordPingWindow words = (WordPingWindow) hud.menu;
        boolean names = GameConfig.nameHighlightEnabled;
        assertEquals(names, words.inputView.isDisplayEnabled());
        words.inputView.toggle.fireClick();
        java.io.File saved = new java.io.File(Settings.configDir, "main.properties");
        saved.delete();
        button(words, Strings2.lookup(54)).fireClick();
        assertEquals(null, hud.menu);
        assertEquals(null, words.parent);
        assertEquals(!names, GameConfig.nameHighlightEnabled);
        assertTrue(java.nio.file.Files.readString(saved.toPath()).contains("client.ui.chat.name_highlight.enabled=" + !names));
        GameConfig.nameHighlightEnabled = names;
    }

    @Test
    void theNearbyPlayersMenuWhispersToAPlayerWithAPopupForTheirLines() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        InWorld.pumpUntil(() -> client.entityManager.player != null);
        // The stand-in's own player, Wren, stands near.
        InWorld.pumpUntil(() -> !GameGlobals.gameWorld.getEntitiesWithin(10).isEmpty());
        hud.bottomBar.mapButton.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(1121)).fireClick();
        // One headshot entry per player near, opening the player's menu.
        LogoutReconnectTest.find(InWorld.area.area, "Wren").fireClick();
        LogoutReconnectTest.find(InWorld.area.area, "/whisper").fireClick();
        assertEquals(Channels.WHISPER, hud.chatPanel.mode);
        assertEquals("Wren", hud.chatPanel.whisperTarget);
        // The chat's line holds the keys for the whisper, not the popup's OK button.
        assertTrue(hud.chatPanel.input.hasFocus());
        TextPopup popup = (TextPopup) hud.popups.get("Wren");
        assertEquals(hud, popup.parent);
        // Escape after a line gives the keys to the game, not to the popup's button: Return opens the line again.
        keys("psst\r");
        HudTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
        keys("\rhi");
        assertEquals("hi", hud.chatPanel.input.getText());
        hud.chatPanel.input.setText("");
        popup.okButton.fireClick();
        SlashCommandTest.type(hud.chatPanel, "/normal");
    }

    /**
     * Forty lines later the newest line and the input line are inside the chat box, the older lines
     * scrolled away in its scroll pane; /clear empties the box with the history.
     */
    @Test
    void fortyLinesLaterTheNewestLineAndTheInputLineStayInsideTheBox() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        Event ui = HudTest.themed();
        try {
            HudTest.press(com.badlogic.gdx.Input.Keys.ENTER);
            List<SessionRequest> before = new ArrayList<>(chat.messages);
            for (int i = 1; i <= 40; i++) {
                SlashCommandTest.type(chat, "line " + i);
            }
            InWorld.pumpUntil(() -> SlashCommandTest.notices(chat, before).stream().anyMatch(line -> "line 40".equals(line.text)));
            SessionRequest newest = SlashCommandTest.notices(chat, before).stream().filter(line -> "line 40".equals(line.text)).findFirst().get();
            ui.update();
            Widget3 label = labelOf(chat, newest);
            Scroller pane = chat.lineScroller;
            assertTrue(pane.scrollY > 0);
            assertTrue(label.y >= pane.getInnerY() && label.y + label.height <= pane.getInnerY() + pane.getInnerHeight(), label.y + " in " + pane.y);
            assertTrue(chat.input.y + chat.input.height <= chat.y + chat.height && chat.input.height > 0);
            SlashCommandTest.type(chat, "/clear");
            assertEquals(0, chat.lines.getChildCount());
        } finally {
            ui.themer = null;
            chat.closeInput();
        }
    }

    /**
     * A ping word saved in the settings highlights another player's line that holds it (in any
     * case), not the player's own; a whisper is highlighted while its flag is on.
     */
    @Test
    void aSavedPingWordHighlightsAnotherPlayersLineAndTheFlagAWhisper() throws Exception {
        GameHandler client = InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        String words = GameConfig.notificationWordList;
        boolean whispers = GameConfig.whisperHighlightEnabled;
        GameConfig.notificationWordList = "pizza;rocket";
        GameConfig.whisperHighlightEnabled = true;
        try {
            // Another player's line, as the game server's chat record hands it on.
            SessionRequest other = new SessionRequest(Channels.NORMAL, CacheKey2.of(987654321L), "Wren", Language.OTHER, (byte) 0, "Rocket time");
            client.filterMessage(other);
            InWorld.pump();
            assertEquals("chat-highlight", labelOf(chat, other).getStyleName());
            List<SessionRequest> before = new ArrayList<>(chat.messages);
            SlashCommandTest.type(chat, "pizza for me");
            assertEquals("label", labelOf(chat, lineOf(chat, before, Channels.NORMAL)).getStyleName());
            SlashCommandTest.type(chat, "/whisper Ash");
            SlashCommandTest.type(chat, "psst");
            assertEquals("chat-highlight", labelOf(chat, lineOf(chat, before, Channels.WHISPER)).getStyleName());
            SlashCommandTest.type(chat, "/normal");
        } finally {
            GameConfig.notificationWordList = words;
            GameConfig.whisperHighlightEnabled = whispers;
        }
    }

    /** /help's list, longer than the box, wraps inside it: each of its rows fits the pane, and together they read to its end. */
    @Test
    void helpsLongListWrapsInsideTheBoxToItsEnd() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        Event ui = HudTest.themed();
        try {
            List<SessionRequest> before = new ArrayList<>(chat.messages);
            SlashCommandTest.type(chat, "/help");
            SessionRequest help = lineOf(chat, before, Channels.GAME_NOTIFICATIONS);
            ui.update();
            TextLabel label = (TextLabel) labelOf(chat, help);
            BitmapFont font = (BitmapFont) label.peer;
            assertTrue(font.computeDisplayedTextWidth(ChatPanel.textOf(help)) > chat.lineScroller.getInnerWidth());
            String[] rows = label.text.split("\n");
            assertTrue(rows.length > 1);
            for (String row : rows) {
                assertTrue(label.x + label.insetLeft + font.computeDisplayedTextWidth(row) <= chat.lineScroller.getInnerX() + chat.lineScroller.getInnerWidth(), row);
            }
            assertEquals(ChatPanel.textOf(help).replace(" ", ""), label.text.replace("\n", "").replace(" ", ""));
            assertTrue(label.height >= (int) (rows.length * font.getLineHeightF()) && label.y + label.height <= chat.lines.y + chat.lines.height);
        } finally {
            ui.themer = null;
        }
    }

    /** Right after Enter opens the line, Backspace deletes what the line kept since Escape closed it. */
    @Test
    void backspaceDeletesRightAfterEnterOpensTheLine() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        chat.input.setText("");
        keys("\rwxyz");
        assertEquals("wxyz", chat.input.getText());
        HudTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
        keys("\r\b\b\b\b");
        assertEquals("", chat.input.getText());
        chat.closeInput();
    }

    /** X cancels the prize corner that took the keys from the chat line: the line gets the keys back, but not the x that the press types. */
    @Test
    void theKeyThatClosesAWindowTypesNothingIntoTheLineThatTakesTheKeysBack() throws Exception {
        InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        chat.openInput();
        PrizeCornerScreen corner = PrizeCornerTest.open(InWorld.root.hud);
        // The frames that fade it in, till it takes the keys (PrizeCornerTest).
        for (int i = 0; i < 100 && !corner.isOnFocusPath(); i++) {
            InWorld.root.getRoot().update();
            corner.fadeTween.update();
            Thread.sleep(20);
        }
        keys("x");
        assertEquals(null, corner.parent);
        assertTrue(chat.input.hasFocus());
        assertEquals("", chat.input.getText());
        chat.closeInput();
    }

    /** Keys pressed in the window, each with the character it types (Enter, Backspace, slash, space, small letters). */
    static void keys(String typed) {
        for (char c : typed.toCharArray()) {
            int code = c == '\r' ? com.badlogic.gdx.Input.Keys.ENTER : c == '\b' ? com.badlogic.gdx.Input.Keys.BACKSPACE
                : c == '/' ? com.badlogic.gdx.Input.Keys.SLASH : c == ' ' ? com.badlogic.gdx.Input.Keys.SPACE : com.badlogic.gdx.Input.Keys.A + c - 'a';
            InWorld.key(code, true);
            GameGlobals.inputState.eventQueue.push(c, System.nanoTime());
            InWorld.key(code, false);
            InWorld.frame();
        }
    }

    /** The chat box's label of the message. */
    static Widget3 labelOf(ChatPanel chat, SessionRequest message) {
        return chat.lines.getChild(chat.messages.indexOf(message));
    }

    /** The button of that text inside the widget. */
    static Button button(Widget3 widget, String text) {
        if (widget instanceof Button && text.equals(((TextWidget) widget).text)) return (Button) widget;
        for (Widget3 child : widget.children) {
            Button found = button(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first new line of the channel, once the server's answer has brought it. */
    static SessionRequest lineOf(ChatPanel chat, List<SessionRequest> before, Channels channel) throws InterruptedException {
        InWorld.pumpUntil(() -> SlashCommandTest.notices(chat, before).stream().anyMatch(line -> line.context == channel));
        return SlashCommandTest.notices(chat, before).stream().filter(line -> line.context == channel).findFirst().get();
    }
}
