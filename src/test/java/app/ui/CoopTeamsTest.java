package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The co-op team table: the HUD menu's entry, confirmed, asks the server for it; the table's panel
 * shows in the HUD's stack, its button opens the table, and the table's toggle joins a team (then
 * offers to leave it); closed, Enter after it is the chat line's.
 */
class CoopTeamsTest {
    @Test
    void theMenuEntryBringsTheTeamTableWhoseToggleJoinsATeam() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.bottomBar.chatButton.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(16807203)).fireClick();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
        InWorld.pumpUntil(() -> hud.minimizedScene != null && hud.minimizedScene.visible);
        assertEquals(app.stub.Screens.TEAMS, client.rawRank);

        // The button's press gives it the keys, as a click does; the table takes them as it opens.
        Event2 press = new Event2();
        press.type = Event2.MOUSE_BTNDOWN;
        hud.minimizedScene.minimizeButton.dispatchEvent(press);
        hud.minimizedScene.minimizeButton.fireClick();
        MainWindow table = AddonUtils.findType(hud, MainWindow.class);
        // It lies inside the game's window (1024 by 768 here), its title and buttons with it.
        Event ui = InWorld.root.getRoot();
        assertTrue(table.x >= 0 && table.x + table.width <= ui.width && table.y >= 0 && table.y + table.height <= ui.height, table.x + "+" + table.width);
        assertEquals(5525, table.toggleButton.value);
        table.toggleButton.fireClick();
        InWorld.pumpUntil(() -> client.isInGuild() && table.toggleButton.value == 5492);

        table.toggleButton.fireClick();
        InWorld.pumpUntil(() -> !client.isInGuild() && table.toggleButton.value == 5525);
        table.closeButton.fireClick();
        assertNull(table.parent);
        assertTrue(hud.minimizedScene.visible);
        // Closed, it hands the keys back to the panel's button; Enter is still the chat line's, and the table stays shut.
        HudTest.press(com.badlogic.gdx.Input.Keys.ENTER);
        assertTrue(hud.chatPanel.input.hasFocus());
        assertNull(AddonUtils.findType(hud, MainWindow.class));
        hud.chatPanel.closeInput();
    }
}
