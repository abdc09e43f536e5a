package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The guild: without one, the main menu's guild entry shows the "not in guild" dialog and guild
 * chat sends nothing; once the server puts the player in a guild, the entry opens the guild window
 * and guild chat reaches the guild.
 */
class GuildTest {
    @Test
    void foundAGuildThenOpenItsWindowAndSpeakInItsChannel() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        ChatPanel chat = hud.chatPanel;
        // The rank that /guild asks for is the player's, once the server has shown it.
        InWorld.pumpUntil(() -> client.entityManager.player != null);
        assertNull(client.partyState);
        menuEntry(hud).fireClick();
        ChannelWidget2 notInGuild = hud.noPartyDialog;
        ((Button) notInGuild.widgets.get(notInGuild.widgets.size() - 1)).fireClick();
        assertNull(hud.noPartyDialog);
        assertNull(notInGuild.parent);
        type(chat, "/guild");
        type(chat, "anyone?");
        assertEquals("anyone?", chat.input.getText());

        type(chat, "//guild create Wardens WRD");
        InWorld.pumpUntil(() -> client.partyState != null && client.partyState.contains(GameGlobals.gameWorld.playerKey));
        assertEquals("Wardens", client.partyState.current.label);
        assertEquals("WRD", client.partyState.current.shortName);
        assertSame(Channel.TYPE5, client.partyState.getRole(GameGlobals.gameWorld.playerKey));
        menuEntry(hud).fireClick();
        assertNotNull(hud.settingsWindow.parent);
        menuEntry(hud).fireClick();
        assertNull(hud.settingsWindow);

        int before = chat.messages.size();
        type(chat, "hello guild");
        InWorld.pumpUntil(() -> chat.messages.stream().skip(before).anyMatch(line -> "hello guild".equals(line.text)));
        assertSame(Channels.GUILD, chat.messages.stream().skip(before).filter(line -> "hello guild".equals(line.text)).findFirst().get().context);

        type(chat, "//guild leave");
        InWorld.pumpUntil(() -> client.partyState == null);
        type(chat, "/normal");
    }

    static Button menuEntry(HudScreen hud) {
        hud.bottomBar.mapButton.fireClick();
        return LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(1120));
    }

    static void type(ChatPanel chat, String line) {
        chat.input.setText(line);
        chat.send();
    }
}
