/*
 * Drives the running client end to end: a chat command makes the server grant achievement kind 5,
 * the test waits until that entity's BadgeState has a stage, then opens the collection window
 * through the options menu. The window's rows are then checked, and closing the window must clear
 * hud.collectionWindow.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * View achievements: the options menu's 7900 entry opens the window that lists the data's
 * achievements, locked ones as "???"; one the server grants ("//achieve 5") shows its stage.
 */
class AchievementsTest {
    @Test
    void theOptionsEntryListsTheAchievementsTheServerGrants() throws Exception {
        GameHandler client = InWorld.client();
        HudScreen hud = InWorld.root.hud;
        ChatPanel chat = hud.chatPanel;
        chat.input.setText("//achieve 5");
        chat.send();
        // The grant arrives asynchronously, so frames are pumped until the stage is set; only then
        // is it read.
        InWorld.pumpUntil(() -> ((BadgeState) EntityQuery.INSTANCE.entities.get((byte) 5)).stage > 0);
        short stage = ((BadgeState) EntityQuery.INSTANCE.entities.get((byte) 5)).stage;

        hud.bottomBar.optionsButton.fireClick();
        LogoutReconnectTest.find(InWorld.area.area, Strings2.getText(7900)).fireClick();
        InstanceWindow window = hud.collectionWindow;
        PlayerTableModel2 rows = window.sceneRoot.listView;
        assertEquals(2, rows.getRowCount());
        for (int row = 0; row < rows.getRowCount(); row++) {
            BadgeState badge = rows.items[row];
            // The granted kind must show its name and, in the fifth column, its stage through text
            // 7911; other rows whose flag is unset must show "???", and rows with the flag set are
            // not checked.
            if (badge.kind == 5) {
                assertNotEquals("???", rows.getValueAt(row, 1));
                assertEquals(Text.format(7911, String.valueOf(stage)), rows.getValueAt(row, 4));
            } else if (!client.cooldowns.isFlagSet(badge.flags, badge.iconBase)) {
                assertEquals("???", rows.getValueAt(row, 1));
            }
        }

        window.closeButton.fireClick();
        assertNull(hud.collectionWindow);
    }
}
