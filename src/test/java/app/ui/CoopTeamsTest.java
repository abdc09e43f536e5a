package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The co-op team table: the HUD menu's entry, confirmed, asks the server for it; the table's panel
 * shows in the HUD's stack, its button opens the table, and the table's toggle joins a team (then
 * offers to leave it).
 */
class CoopTeamsTest {
    @Test
    void theMenuEntryBringsTheTeamTableWhoseToggleJoinsATeam() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        hud.bottomBar.chatButton.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Strings2.lookup(16807203)).fireClick();
        ((ConfirmDialog5) AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class)).confirmButton.fireClick();
        InWorld.pumpUntil(() -> hud.minimizedScene != null && hud.minimizedScene.visible);
        assertEquals(app.stub.Screens.TEAMS, client.rawRank);

        hud.minimizedScene.minimizeButton.fireClick();
        MainWindow table = (MainWindow) AddonUtils.findType(hud, MainWindow.class);
        assertEquals(5525, table.toggleButton.value);
        table.toggleButton.fireClick();
        InWorld.pumpUntil(() -> client.isInGuild() && table.toggleButton.value == 5492);

        table.toggleButton.fireClick();
        InWorld.pumpUntil(() -> !client.isInGuild() && table.toggleButton.value == 5525);
        table.closeButton.fireClick();
        assertNull(table.parent);
        assertTrue(hud.minimizedScene.visible);
    }
}
