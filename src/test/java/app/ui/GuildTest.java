package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The guild: without one, the main menu's guild entry shows the "not in guild" dialog and guild
 * chat sends nothing; once the server puts the player in a guild, the entry opens the guild window
 * and guild chat reaches the guild. The window lists the members; a member's menu gives a rank.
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

        // With the window opened from the main menu (whose bar button then holds the keys), Enter
        // gives the chat line the keys and the typed line goes out.
        menuEntry(hud).fireClick();
        assertNotNull(hud.settingsWindow.parent);
        ChatTest.keys("\r//guild leave\r");
        InWorld.pumpUntil(() -> client.partyState == null);
        menuEntry(hud).fireClick();
        assertNull(hud.settingsWindow);
        type(chat, "/normal");
    }

    @Test
    void theGuildWindowListsItsMembersAndGivesOneARank() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        type(hud.chatPanel, "//guild create Rangers RNG");
        InWorld.pumpUntil(() -> client.partyState != null && client.partyState.contains(GameGlobals.gameWorld.playerKey));
        menuEntry(hud).fireClick();
        MemberTable table = hud.settingsWindow.members.table;
        // Misty, the account's other character, joins while the window is open: the server tells the members online, as on "//guild join".
        app.stub.Guilds guilds = InWorld.server.guilds;
        app.stub.Guilds.Guild guild = guilds.byName.get("rangers");
        long misty = InWorld.server.accounts.get("alice").characters.get(1).id;
        guild.ranks.put(misty, app.stub.Guilds.MEMBER);
        for (app.stub.GameService game : InWorld.server.games) if (game.inWorld() != null) guilds.sendMember(game, guild, misty);
        InWorld.pumpUntil(() -> client.partyState.contains(CacheKey2.of(misty)));
        InWorld.root.getRoot().update();
        assertEquals(2, table.tableModel.getRowCount());
        // Each row's name cell shows its own member (the first member's once stood in both).
        for (int row = 0; row < 2; row++) {
            assertEquals(table.tableModel.rows3[row].getName(), AddonUtils.findType(table.cells.get(row)[0], NameLabel.class).getText());
        }
        // The name column's header sorts by name; a second click turns the order.
        table.headers.get(0).fireClick();
        table.headers.get(0).fireClick();
        assertEquals("Ash", table.tableModel.rows3[0].getName());
        assertEquals("Misty", table.tableModel.rows3[1].getName());

        // A click on Misty's row opens her menu; a rank there comes back from the server into her row.
        Event2 click = new Event2();
        click.type = Event2.MOUSE_CLICKED;
        // The table's row listener (PanelListener), as its click on the second row tells it (the harness's theme-less rows have no height).
        table.selectionListeners.get(table.selectionListeners.size() - 1).onSelect(1, click);
        LogoutReconnectTest.find(InWorld.area.area, client.partyState.getName(Channel.TYPE3)).fireClick();
        InWorld.pumpUntil(() -> client.partyState.getRole(CacheKey2.of(misty)) == Channel.TYPE3);
        // The toolkit's next frame (which the harness's frames leave out) draws the rows again.
        InWorld.root.getRoot().update();
        assertFalse(client.partyState.dirty);
        // The rank shows by the guild's own name for it, whole in its column.
        assertEquals(client.partyState.getName(Channel.TYPE3), table.tableModel.getValueAt(1, 2));

        menuEntry(hud).fireClick();
        type(hud.chatPanel, "//guild leave");
        InWorld.pumpUntil(() -> client.partyState == null);
    }

    /** Opened from the bar's main menu, the guild window takes the keys as the friends window does, and Escape closes it. */
    @Test
    void theGuildWindowTakesTheKeysAndEscapeClosesIt() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        type(hud.chatPanel, "//guild create Keepers KPR");
        InWorld.pumpUntil(() -> client.partyState != null);
        InWorld.giveKeysToTheGame();
        menuEntry(hud).fireClick();
        SettingsWindow window = hud.settingsWindow;
        // It takes the keys once it has faded in (restoreFocus).
        for (int i = 0; i < 100 && !window.isOnFocusPath(); i++) {
            InWorld.root.getRoot().update();
            window.fadeTween.update();
            Thread.sleep(20);
        }
        HudTest.press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertNull(hud.settingsWindow);
        assertNull(window.parent);
        type(hud.chatPanel, "//guild leave");
        InWorld.pumpUntil(() -> client.partyState == null);
    }

    /** A new tag from the server is told in the guild channel from the old tag to the new one. */
    @Test
    void aTagTheServerChangesIsToldFromTheOldTag() throws Exception {
        GameHandler client = InWorld.client();
        ChatPanel chat = InWorld.root.hud.chatPanel;
        type(chat, "//guild create Scouts SCT");
        InWorld.pumpUntil(() -> client.partyState != null && client.partyState.contains(GameGlobals.gameWorld.playerKey));
        app.stub.Guilds.Guild guild = InWorld.server.guilds.byName.get("scouts");
        app.stub.GameService game = MiniGamesTest.game();
        // The guild's definition as the stand-in sends it on founding (Guilds.send), with a new tag.
        game.link.send(game.id(ConnectionState.IN_GAME, GuildDataSync.class), buffer -> {
            buffer.putLong(guild.id);
            app.stub.ServerLink.writeString(buffer, guild.name);
            app.stub.ServerLink.writeString(buffer, "SCO");
            buffer.putInt(1);
            app.stub.ServerLink.writeString(buffer, "");
            buffer.putInt(0);
            for (int i = 0; i < 5; i++) buffer.putShort((short) 0);
            buffer.putInt(0).put((byte) Channel.VALUES.length);
            for (int i = 0; i < Channel.VALUES.length; i++) app.stub.ServerLink.writeString(buffer, app.stub.Guilds.RANK_NAMES[i]);
        });
        String told = Text.format(2622, "SCT", "SCO");
        InWorld.pumpUntil(() -> chat.messages.stream().anyMatch(line -> told.equals(line.text)));
        type(chat, "//guild leave");
        InWorld.pumpUntil(() -> client.partyState == null);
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
