package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Ranked stats: the HUD's matchmaking entry asks the server, whose answer opens the stats window with a tab per game mode. */
class MatchmakingTest {
    @Test
    void theHudEntryOpensTheStatsTheServerSends() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        HudScreen.openDebugScreen();
        InWorld.pumpUntil(() -> hud.matchmaking != null);
        assertEquals(RoutineKind.VALUES.length, hud.matchmaking.panels.size());
        assertSame(hud, hud.matchmaking.host);
        // Closed again, as its back key does: the next test finds the HUD as the world entry left it.
        hud.matchmaking.onBackPressed();
    }

    /** A rental battle: "//rental" offers the rental monsters; three chosen and started, they fight the trainer's monster until forfeited. */
    @Test
    void theRentalTeamChosenFightsATrainer() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        ChatPanel chat = hud.chatPanel;
        chat.input.setText("//rental");
        chat.send();
        InWorld.pumpUntil(() -> hud.rentalWindow != null);
        RentalWindow rental = hud.rentalWindow;
        assertEquals(app.stub.Matches.RENTALS, rental.sourceItems.length);
        for (int i = 0; i < app.stub.Matches.CHOOSE; i++) {
            rental.slotEntries[i].fireClick();
        }
        rental.startButton.fireClick();
        assertNull(hud.rentalWindow);
        TutorialState game = GameGlobals.tutorialState;
        InWorld.pumpUntil(() -> game.battleView != null);
        BattleScreen2 screen = game.battleView.hud;
        Battle battle = screen.battle;
        assertEquals(rental.sourceItems[0].key, battle.getTile(battle.getNormalizedMode(), (byte) 0).getKey());
        // Asked for its move, the rented monster's side forfeits (the trainer battle's run button).
        BattleTest.runAway(screen);
    }

    /** The leaderboard: "//leaders" shows the characters in the world ranked by their battles; closed, the HUD stays. */
    @Test
    void theLeaderboardShowsThePlayers() throws Exception {
        InWorld.client();
        HudScreen hud = InWorld.root.hud;
        ChatPanel chat = hud.chatPanel;
        chat.input.setText("//leaders");
        chat.send();
        InWorld.pumpUntil(() -> hud.highScoreWindow != null);
        assertSame(PixelFormat2.DEFAULT, hud.highScoreWindow.score);
        // Each row names its character and dates its newest battle (not 1970).
        Widget3 scroller = AddonUtils.findType(AddonUtils.findType(hud.highScoreWindow, ActionButton.class), Scroller.class);
        SortedItemKey row = ((InfoTableModel) ((ScoreboardTable) ((Scroller) scroller).content).model).rows4[0];
        assertEquals(GameGlobals.versionInfo.character.name, row.requirements[0].getRecord().label);
        assertTrue(row.sequence > System.currentTimeMillis() / 1000L - 3600);
        // Its close button closes it, and the HUD stays.
        hud.highScoreWindow.closeButton.fireClick();
        assertNull(hud.highScoreWindow);
        assertSame(InWorld.root, hud.getParent());
    }
}
