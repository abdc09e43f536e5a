package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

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
}
