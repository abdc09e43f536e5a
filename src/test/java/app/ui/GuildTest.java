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

        // The leader's key item 1004 opens the name-and-tag dialog; what it confirms renames the guild.
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot().findBest((short) 1004) != null);
        Descriptor2 charter = client.getCurrentSpellSlot().findBest((short) 1004);
        // The game takes one action in 100 ms (Level2.rules).
        Thread.sleep(150);
        Event ui = InWorld.root.getRoot();
        ui.keyEvent(GameConfig.bagKey, (char) 0, true);
        for (Object slot : hud.actionBar.tabPages[Category3.MAIN.index].items) {
            if (((InventoryButton) slot).stack == charter) ((InventoryButton) slot).fireClick();
        }
        LogoutReconnectTest.find(InWorld.area.area, Text.getString(1410)).fireClick();
        ConfirmDialog8 dialog = hud.partyWindow;
        dialog.leftText.setText("Keepers");
        dialog.rightText.setText("KPR");
        dialog.sceneButton.fireClick();
        assertNull(hud.partyWindow);
        InWorld.root.findOpen(ConfirmDialog5.class).confirmButton.fireClick();
        InWorld.pumpUntil(() -> "Keepers".equals(client.partyState.current.label));
        assertEquals("KPR", client.partyState.current.shortName);
        InWorld.pumpUntil(() -> client.getCurrentSpellSlot().findBest((short) 1004) == null);
        if (hud.actionBar != null) ui.keyEvent(GameConfig.bagKey, (char) 0, true);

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
