package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Watch a battle's replay from the battle history: a battle fought, the HUD menu's stats window
 * (1128) lists it; its row's click opens the battle's match, whose button asks the server
 * for its recording by the battle's key, which comes in chunks and plays the battle again, with no
 * move to choose, until it is over and the replay closes and leaves its screen, giving the keys back.
 */
class ReplayTest {
    @Test
    void aFoughtBattleIsListedAndPlaysAgainFromItsRecording() throws Exception {
        Unit fought = BattleTest.fight();
        CacheKey2 key = fought.getKey();
        HudScreen hud = InWorld.root.hud;
        hud.toggleHotkeys();
        StatsWindow stats = hud.statsWindow;
        InWorld.pumpUntil(() -> stats.summaryTab.tableView.items.length > 0);
        // The window sorts the rows its own way: the battle is one of them.
        ItemTableModel2 rows = stats.summaryTab.tableView;
        int row = java.util.Arrays.asList(rows.items).indexOf(java.util.Arrays.stream(rows.items).filter(episode -> key.equals(episode.owner)).findFirst().orElseThrow());

        // The detail tab lists the battles too and stays the tab shown.
        stats.scene.tabs.get(1).listener.fireClick();
        InWorld.pumpUntil(() -> stats.detailTab.tableView.items.length > 0);
        InWorld.pump();
        assertEquals(2, stats.scene.tabs.size());
        assertEquals(1, stats.scene.getSelectedIndex());

        // Its row's click asks the server for it: its match opens in a tab of its own, with its replay button.
        ((Button) rows.getValueAt(row, 0)).fireClick();
        InWorld.pumpUntil(() -> stats.scene.tabs.size() > 2);
        // Its tab, shown as it opens, closes on its close button, the detail tab shown again; the row opens it again.
        HudTest.themed().update();
        InWorld.root.getRoot().themer = null;
        stats.scene.tabs.get(2).closeButton.fireClick();
        assertEquals(2, stats.scene.tabs.size());
        assertEquals(1, stats.scene.getSelectedIndex());
        ((Button) rows.getValueAt(row, 0)).fireClick();
        InWorld.pumpUntil(() -> stats.scene.tabs.size() > 2);
        // Opened once more, its second tab shows; closing the first one, behind it, leaves it shown.
        ((Button) rows.getValueAt(row, 0)).fireClick();
        InWorld.pumpUntil(() -> stats.scene.tabs.size() > 3);
        InWorld.root.getRoot().update();
        stats.scene.tabs.get(2).closeButton.fireClick();
        assertEquals(2, stats.scene.getSelectedIndex());
        Button replay = BrokerTest.find(stats, Text.format(9177, "???"));
        // Laid out themed (its title and border in the window), a click on the button's lower
        // half, where its label is, starts it.
        Event ui = HudTest.themed();
        try {
            ui.update();
            ui.pointerEvent(replay.x + replay.width / 2, replay.y + replay.height * 3 / 4, 0, true);
            ui.pointerEvent(replay.x + replay.width / 2, replay.y + replay.height * 3 / 4, 0, false);
        } finally {
            ui.themer = null;
        }
        assertNull(hud.statsWindow);
        TutorialState game = GameGlobals.tutorialState;
        InWorld.pumpUntil(() -> game.battleView != null);
        Battle replayed = game.battleView.hud.battle;
        Unit wild = replayed.getTile(replayed.getOtherIndex(), (byte) 0);
        assertNotSame(fought, wild);
        assertEquals(key, wild.getKey());
        // Watched, as a spectator watches: the recording asks for no move, so its menu never shows.
        BattleScreen2 screen = game.battleView.hud;
        BattleTest.play(() -> {
            assertFalse(screen.active);
            return GameGlobals.hudState == null && replayed.ready;
        });
        assertEquals(0, wild.getHp());
        // The replay over, its menu screen leaves it: the battle's screen goes and the player is
        // back in the world.
        InWorld.pumpUntil(() -> game.battleView == null && InWorld.root.primaryWidget == null
                && InWorld.root.children.stream().noneMatch(child -> child instanceof ReplayMenuScreen));
        // The keys the replay took are the player's again: the card game's cursor answers the arrows.
        BoardScreen cards = MiniGamesTest.open("//cards", BoardScreen.class);
        InWorld.frame();
        MiniGamesTest.key(GameConfig.keyRight);
        assertEquals(1, cards.gameState.cursorCol);
        cards.fireClose();
        AddonUtils.findType(GameRoot.INSTANCE, ConfirmDialog5.class).confirmButton.fireClick();
    }
}
